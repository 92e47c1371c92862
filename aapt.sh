#!/bin/bash
# Unpacks the AARs that Maven copied to <target>/aar, puts their classes into <target>/classes, and
# compiles the app's resources with theirs: an R class for each package, and the resource table
# and manifest that Robolectric loads. Argument: the build directory (default: target).
set -e
cd "$(dirname "$0")"
t=${1:-target}; gen=$t/generated-sources/r
rm -rf $gen; mkdir -p $gen $t/classes $t/test-classes/com/android/tools
S=(); P=()
for f in $t/aar/*.aar; do
  d=${f%.aar}; rm -rf $d; mkdir -p $d; unzip -qo $f -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes -x 'META-INF/*'
  for j in $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $t/classes -x 'META-INF/*'; done
  [ -d $d/res ] && S+=(-S $d/res)
  [ -s $d/R.txt ] && P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
done
aapt package -f -m --auto-add-overlay -J $gen -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${P[*]}")" -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$(cd $t; pwd)/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.syladex.hdmovieforwatch
P
