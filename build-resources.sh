#!/usr/bin/env bash
# Called by Maven (generate-sources): puts the AARs' classes on the class paths and runs Debian's
# aapt over the app's res and the AARs' res, making every R and the resources.ap_ that Robolectric
# reads.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1 = folder of .aar files, $2 = class folder
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        dir=$T/aar/$(basename "$aar" .aar)
        [ -d "$dir" ] && continue
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
        done
        # aapt 1 reads <id name="x"/> in values only as <item type="id" name="x"/>.
        if [ -f "$dir/res/values/values.xml" ]; then
            sed -i 's/<id name=/<item type="id" name=/g' "$dir/res/values/values.xml"
        fi
    done
}
unpack $T/aars/main $T/classes
# The test folder holds the main AARs too: those are unpacked already and skipped.
unpack $T/aars/test $T/test-classes

RES=(-S src/main/res)
for res in $(ls -d $T/aar/*/res 2>/dev/null | sort); do RES+=(-S "$res"); done
EXTRA=com.example.templemodule:androidx.appcompat:androidx.appcompat.resources:androidx.core
EXTRA=$EXTRA:androidx.fragment:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel
EXTRA=$EXTRA:androidx.recyclerview:androidx.savedstate:androidx.transition:com.bumptech.glide
EXTRA=$EXTRA:com.gyf.immersionbar:com.luck.picture.lib
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" \
    -I $FRAMEWORK --extra-packages $EXTRA -J $T/generated-sources/r -F $T/resources.ap_
# aapt 1 refuses asset names outside ASCII, which the app's pages have: jar adds the assets.
jar uMf $T/resources.ap_ -C src/main assets

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.brabevia.a.library
EOF
