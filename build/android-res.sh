#!/usr/bin/env bash
# Puts the classes of the AARs that Maven copied into target/ on the class paths, and links the
# app's resources with theirs through Debian's aapt2 into R and the APK that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/aapt $T/generated-sources/r
libs=()
pkgs=()
for aar in $T/aars/*.aar $T/test-aars/*.aar; do
    n=$(basename "$aar" .aar)
    d=$T/aapt/$n
    case "$aar" in
        */test-aars/*) [ -e $T/aars/$n.aar ] && continue; out=$T/test-classes ;;
        *) out=$T/classes ;;
    esac
    if [ ! -d $d ]; then
        case $n in
            # compiled against the old android.support classes: rewritten to androidx first
            refresh-layout-kernel-*)
                mvn -B -q -f build/jetifier.xml dependency:build-classpath -Dmdep.outputFile=$PWD/$T/jetifier.cp
                java -cp "$(cat $T/jetifier.cp)" build/Jetify.java "$aar" $T/aapt/$n.aar && aar=$T/aapt/$n.aar ;;
        esac
        mkdir -p $d && unzip -q -o "$aar" -d $d
        for j in $d/classes.jar $d/libs/*.jar; do
            [ -f "$j" ] && unzip -q -o "$j" -d $out
        done
    fi
    if [ $out = $T/classes ] && [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then
        [ -f $d.zip ] || aapt2 compile --dir $d/res -o $d.zip
        libs+=(-R $d.zip)
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)")
    fi
done
rm -f $T/aapt/app.zip
aapt2 compile --dir src/main/res -o $T/aapt/app.zip
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt2 link --manifest src/main/AndroidManifest.xml -I $FW --auto-add-overlay "${libs[@]}" -R $T/aapt/app.zip \
    "${assets[@]}" --java $T/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -o $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.beldeno.guangxi
PROPS
