#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class path, then makes
# R (for the app and every library package) and target/resources.ap_ with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
t=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p $t/classes $t/test-classes $t/aar $t/generated-sources/r

# 1. Unpack each AAR once: classes.jar onto the class path (Robolectric's androidx.test AARs onto the
# test class path only), res/ and the package kept for aapt.
: > $t/aar-res-args.txt
packages=()
for aar in $t/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar/$name
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        case "$name" in
            androidx.test.*) dest=$t/test-aar-classes ;;
            *) dest=$t/aar-classes ;;
        esac
        if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d "$dest" || [ $? -eq 11 ]; fi
        touch "$dir/.done"
    fi
    case "$name" in androidx.test.*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        echo "-S $base/$dir/res" >> $t/aar-res-args.txt
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
echo "$extra" > $t/aar-packages.txt
cp -r -u $t/aar-classes/. $t/classes/

# 2. R classes and the resource table that Robolectric loads.
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -M src/main/AndroidManifest.xml -S src/main/res $(cat $t/aar-res-args.txt) \
    -A src/main/assets -I $framework -J $t/generated-sources/r -F $t/resources.ap_

# 3. Where Robolectric finds them.
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$base/$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.gs.xinmaliu
PROPS
