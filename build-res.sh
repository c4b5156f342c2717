#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar (classes into target/classes,
# resources beside them), runs aapt over the app's and the libraries' resources, and writes
# Robolectric's test_config.properties; test-only AARs' classes go to target/test-classes.
set -euo pipefail
root=$(pwd)
t="${1:-$root/target}"
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar-res"
res_args=() packages=()
for aar in "$t"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$t/aar-res/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$t/classes" -x "META-INF/*" 2>/dev/null || true
  fi
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
for aar in "$t"/aar-test/*.aar; do   # test-only AARs (androidx.test): classes only, for the tests
  [ -f "$t/aar/$(basename "$aar")" ] || unzip -q -o -p "$aar" classes.jar > "$t/test.jar" && unzip -q -o "$t/test.jar" -d "$t/test-classes" -x "META-INF/*" 2>/dev/null || true
done
extra=$(IFS=:; echo "${packages[*]}")
[ -d src/main/assets ] && res_args+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  --extra-packages "$extra" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.syrenex.duoju
PROPS
mkdir -p "$t/stub"   # the archives the server stand-in serves as files/update.apk and files/patch.apk
for name in update patch; do
  aapt package -f -M "stubs/stub/apk/$name/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$t/stub/$name.apk"
done
