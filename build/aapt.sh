#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (pom.xml, antrun): unpacks the AARs that Maven copied, puts their classes
# on the class path (target/classes), makes every R class with Debian's aapt from src/main/res and
# the AARs' res/, writes the resource apk that Robolectric loads and its test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools

# The app's own R packages: one id space, every package the code imports R from.
pkgs="com.dorlenia.active:com.dorlenia.common:com.dorlenia.home:com.dorlenia.live:com.dorlenia.login:com.dorlenia.news:com.dorlenia.topic:com.dorlenia.user:com.norberex.basecore:com.norberex.edit:com.norberex.preview:com.norberex.reuse:com.norberex.thirdlibs:com.luck.picture.lib"
res=(-S src/main/res)
for f in $T/aar-files/*.aar; do
  d=$T/aars/$(basename "$f" .aar)
  [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$f" -d "$d" && { [ ! -d "$d/res" ] || python3 build/fixres.py "$d/res"; }; }
done
for aar in $T/aars/*/; do
  [ -f "$aar/classes.jar" ] && [ ! -f "$aar/.unzipped" ] && { { unzip -qo "$aar/classes.jar" -d $T/classes -x 'META-INF/*' || [ $? = 11 ]; }; touch "$aar/.unzipped"; }
  for jar in "$aar"/libs/*.jar; do [ -f "$jar" ] && [ ! -f "$jar.unzipped" ] && { { unzip -qo "$jar" -d $T/classes -x 'META-INF/*' || [ $? = 11 ]; }; touch "$jar.unzipped"; }; done
  # the old support libraries are there for their classes (arouter-api calls them); androidx has their res
  case "$aar" in */support-*|*/design-28*|*/coordinatorlayout-28*|*/customview-28*|*/drawerlayout-28*|*/slidingpanelayout-28*|*/swiperefreshlayout-28*|*/viewpager-28*|*/asynclayoutinflater-28*|*/cursoradapter-28*|*/documentfile-28*|*/interpolator-28*|*/loader-28*|*/localbroadcastmanager-28*|*/print-28*|*/exifinterface-28*|*/versionedparcelable-28*|*/runtime-1.1.1*|*/livedata*-1.1.1*|*/viewmodel-1.1.1*) continue ;; esac
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done

python3 build/dupres.py src/main/res
stamp=$T/aapt.stamp
if [ -f $stamp ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml $T/aars -newer $stamp -print -quit)" ]; then exit 0; fi
rm -rf $T/generated-sources/r $T/resources.ap_ && mkdir -p $T/generated-sources/r
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" -I $FRAMEWORK \
  --extra-packages "$pkgs" -J $T/generated-sources/r -F $T/resources.ap_ "${assets[@]}" 2>&1 \
  | grep -v 'warning: string .* has no default translation\|^\s*$' || true
[ -f $T/resources.ap_ ] || { echo "aapt failed" >&2; exit 1; }
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=cn.dradaria.bbs
P
touch $stamp
