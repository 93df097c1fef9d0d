#!/usr/bin/env bash
# Developer check: compiles src/main/java + stubs/java against the current resources in private
# temp dirs (target/ is only read) and prints aapt's and javac's errors. With an argument, only the
# errors of files whose path contains it. Needs one `mvn generate-sources` run first.
cd "$(dirname "$0")/.."
[ -f target/cp.txt ] && [ -d target/aar-classes ] || { echo "run mvn generate-sources first"; exit 2; }
tmp=$(mktemp -d); trap 'rm -rf "$tmp"' EXIT
mkdir -p "$tmp/r" "$tmp/out"
if ! aapt package -f -m --auto-add-overlay --extra-packages "$(cat target/aar-packages.txt)" \
    -M src/main/AndroidManifest.xml -S src/main/res $(cat target/aar-res-args.txt) \
    -I /usr/share/android-framework-res/framework-res.apk -J "$tmp/r" > "$tmp/aapt.log" 2>&1; then
    echo "== aapt failed (R not made; R.* errors follow from it):"; grep -v '^ *$' "$tmp/aapt.log" | head -40
fi
cp=$(tr ':' '\n' < target/cp.txt | grep -v '\.aar$' | paste -sd:):target/aar-classes
find src/main/java stubs/java "$tmp/r" -name '*.java' 2>/dev/null > "$tmp/files"
javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 -proc:none -d "$tmp/out" -cp "$cp" @"$tmp/files" > "$tmp/javac.log" 2>&1
echo "== javac: $(grep -c ': error:' "$tmp/javac.log") errors in $(grep ': error:' "$tmp/javac.log" | cut -d: -f1 | sort -u | wc -l) files"
awk -v f="$1" '/^[^ ].*\.java:[0-9]+: error:/ {show = (f == "" || index($0, f) > 0)} /^[0-9]+ errors?$/ {show = 0} show' "$tmp/javac.log"
