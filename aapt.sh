#!/usr/bin/env bash
# Build step run by Maven: unpacks the AARs that Maven copied into target/aar, puts their classes
# on the class path (target/classes) and links the app's and the libraries' resources with aapt,
# writing R.java for each package and target/resources.ap_, which Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar-x && mkdir -p aar-x classes generated-sources/r classes/com/android/tools
res=() pkgs=()
for aar in aar/*.aar; do
  dir=aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d classes; fi
  done
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F resources.ap_
echo "android_resource_apk=$PWD/resources.ap_" > classes/com/android/tools/test_config.properties
