#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml): puts the classes of every AAR
# dependency on the class path (test-scope ones in target/aar-test-classes, which surefire adds),
# makes R for the app and each library package and the resource APK with aapt, and tells
# Robolectric where they are.
# Usage: tools/android-build.sh AAPT FRAMEWORK_RES_APK   (reads target/aars.txt, from dependency:list)
set -euo pipefail
aapt=$1
framework=$2
t=$PWD/target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/aar-test-classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

res=()
pkgs=()
n=0
while read -r line; do
    path=${line##*:}
    path=${path%% *}
    [[ $path == *.aar ]] || continue
    rest=${line%:*}
    scope=${rest##*:}
    dir=$t/aar/$((n += 1))
    unzip -qo "$path" -d "$dir"
    out=$t/classes
    [[ $scope == test ]] && out=$t/aar-test-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [[ -f $jar ]] && unzip -qo "$jar" -d "$out"
    done
    if [[ $scope != test ]]; then
        [[ -d $dir/res ]] && res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done < "$t/aars.txt"

"$aapt" package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res[@]}" -A src/main/assets \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.lantebex.speedtest
PROPS
