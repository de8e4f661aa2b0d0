#!/bin/sh
# Unpacks the AndroidX AARs, compiles app and library resources with aapt, and merges the library classes.
set -e
T=target
rm -rf $T/aar $T/generated-sources/r $T/assets && mkdir -p $T/aar $T/generated-sources/r $T/test-classes/com/android/tools $T/jars
# The content database asset is built from its readable SQL.
cp -r src/main/assets $T/assets && mkdir -p $T/assets/content
sqlite3 $T/assets/content/seldatra_content.db < src/main/sql/seldatra_content.sql
S=""; P=""
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename $a .aar); mkdir -p $d; unzip -q -o $a -d $d
  [ -f $d/classes.jar ] && cp $d/classes.jar $T/jars/$(basename $a .aar).jar
  if [ -d $d/res ]; then
    sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' $d/res/values*/*.xml 2>/dev/null || true
    S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -A $T/assets -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages ${P#:}
rm -rf $T/merged && mkdir -p $T/merged && for j in $T/jars/*.jar; do unzip -q -o $j -d $T/merged ; done
(cd $T/merged && jar cf ../androidx.jar .)
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=io.seldatra.chemistry
P
