#!/usr/bin/env bash
# Android build step run by Maven in generate-sources: unpacks the AAR dependencies onto the class
# paths, makes R with aapt for the app, its libraries and com.brarefen.common, and writes the
# resource apk and test_config.properties that Robolectric reads.
set -euo pipefail
t=target/android
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar" "$t/assets" target/generated-sources/r
mkdir -p "$t/aar" "$t/assets" target/classes target/test-classes/com/android/tools target/generated-sources/r

main=$(tr ':' '\n' < "$t/main-aars.txt" | grep . || true)
tests=$(tr ':' '\n' < "$t/test-aars.txt" | grep . || true)
resdirs=() packages=()
for aar in $tests; do
  name=$(basename "$aar" .aar); dir="$t/aar/$name"
  unzip -qo "$aar" -d "$dir"
  if grep -qxF "$aar" <<< "$main"; then out=target/classes; else out=target/test-classes; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$out"
  done
  if [ "$out" = target/classes ] && [ -d "$dir/res" ]; then
    # aapt v1 cannot read <id name=".."/> in values, nor a format on an android: attr.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr[^>]*name="android:[^"]*")[^>]*format="[^"]*"#\1#g' \
      -e 's#(<attr[^>]*)format="[^"]*"([^>]*name="android:[^"]*")#\1\2#g' {} +
    resdirs+=(-S "$dir/res")
  fi
  if [ "$out" = target/classes ]; then
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$t/assets/"
done
[ -d src/main/assets ] && cp -r src/main/assets/. "$t/assets/"

# Ids a library uses before it declares them: declare every referenced id, at the lowest priority.
ids="$t/aar/zz-ids/res/values"; mkdir -p "$ids"
{ echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_]+' src/main/res "$t/aar"/*/res 2>/dev/null | sed -E 's#@\+?id/##' | sort -u \
    | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'; } > "$ids/ids.xml"

extra=$(IFS=:; echo "${packages[*]}:com.brarefen.common")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$fw" -S src/main/res "${resdirs[@]}" \
  -S "$t/aar/zz-ids/res" -A "$t/assets" -J target/generated-sources/r --extra-packages "$extra" \
  -F "$t/resources.ap_"

cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$t/assets
android_custom_package=xiaoy.lsrlpwchsjr.wtgy
PROPS
