package com.brarefen.common.base;

/**
 * Bound of the presenter type parameter of {@link BaseActivity}.
 */
public interface BasePresenter {
}
