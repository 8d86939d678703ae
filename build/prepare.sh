#!/usr/bin/env bash
# Runs inside `mvn` (generate-sources): puts the AARs' classes on the class path, makes R from
# src/main/res with Debian's aapt2 against framework-res, and lays out the sources the build
# compiles: every file under src/main/java, stubs/java and src/test/java except those named in
# build/excluded.txt.
set -euo pipefail
target=${1:-target}
framework=${2:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$target/test-classes"  # no test class of an earlier build stays behind
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/aapt" "$target/aar"

# 1. each AAR (maven-dependency-plugin copied them to target/aar-files) is unpacked to target/aar/NAME;
#    its classes.jar and libs/*.jar are unpacked once into target/aar-classes, the start of
#    target/classes, which is on every class path
for aar in "$target"/aar-files/*.aar; do
  dir="$target/aar/$(basename "$aar" .aar)"
  [ -d "$dir" ] && [ "$dir" -nt "$aar" ] || { rm -rf "$dir" "$target/aapt/$(basename "$dir").zip"; unzip -o -q "$aar" -d "$dir"; }
done
for dir in "$target"/aar/*/; do  # AARs no longer in the build
  name=$(basename "$dir")
  [ -f "$target/aar-files/$name.aar" ] || rm -rf "$dir" "$target/aapt/$name.zip"
done
stamp="$target/aar-classes/.stamp"
jars=$(ls "$target"/aar/*/classes.jar "$target"/aar/*/libs/*.jar 2>/dev/null | sort || true)
if [ ! -f "$stamp" ] || [ "$(cat "$stamp")" != "$jars" ]; then
  rm -rf "$target/aar-classes"; mkdir -p "$target/aar-classes"
  for jar in $jars; do unzip -o -q "$jar" -d "$target/aar-classes"; done
  echo "$jars" > "$stamp"
fi
# target/classes starts from the AARs' classes alone, so no class of an earlier build stays behind
rm -rf "$target/classes"; cp -r "$target/aar-classes" "$target/classes"; rm -f "$target/classes/.stamp"

# 2. resources: each AAR's res and src/main/res, linked into one resource APK with R
flats=()
# a later overlay wins where two libraries name one resource alike: ExoPlayer 2 and media3 both
# have the player layouts (exo_player_view ...), so media3's, the newer player, come after
for res in $(ls -d "$target"/aar/*/res | awk '{ print (/exoplayer/ ? 0 : 1), $0 }' | sort -s -k1,1 | cut -d' ' -f2-); do
  [ -d "$res" ] && [ -n "$(ls -A "$res")" ] || continue
  name=$(basename "$(dirname "$res")")
  out="$target/aapt/$name.zip"
  if [ ! -f "$out" ]; then
    # framework-res is API 29: resources for API 30 and later (values-v31 ...) name attributes it
    # lacks, so they stay out; the libraries' resources for older APIs serve instead
    kept="$target/aapt/res-$name"; rm -rf "$kept"; mkdir -p "$kept"
    for d in "$res"/*/; do
      [[ $(basename "$d") =~ -v(3[0-9]|[4-9][0-9])($|-) ]] || cp -r "$d" "$kept/"
    done
    aapt2 compile --dir "$kept" -o "$out"
  fi
  flats+=(-R "$out")
done
# ExoPlayer 2's player layout under its own name, for its PlayerViews (player_layout_id), since
# media3's takes the common name
exo2="$target/aapt/res-exo2/layout"; rm -rf "$exo2"; mkdir -p "$exo2"
cp "$target"/aar/com.google.android.exoplayer.exoplayer-ui/res/layout/exo_player_view.xml "$exo2/exo2_player_view.xml"
aapt2 compile --dir "$target/aapt/res-exo2" -o "$target/aapt/exo2.zip"
flats+=(-R "$target/aapt/exo2.zip")
aapt2 compile --dir src/main/res -o "$target/aapt/app.zip"
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
# the app's manifest with the libraries' components, as Android's build merges them
python3 build/merge_manifests.py "$target"
aapt2 link -I "$framework" --manifest "$target/AndroidManifest.xml" --auto-add-overlay \
  --stable-ids build/stable-ids.txt "${flats[@]}" -R "$target/aapt/app.zip" --java "$target/generated-sources/r" \
  --output-text-symbols "$target/aapt/R.txt" -o "$target/resources.ap_"
python3 build/library_r.py "$target"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$(cd "$target" && pwd)/AndroidManifest.xml
android_custom_package=com.elsator.android
PROPS

# 3. the sources to compile: src/main/java with the stand-ins in stubs/java, and the tests
rm -rf "$target/sources"; mkdir -p "$target/sources/main" "$target/sources/test"
python3 - "$target/sources" <<'PY'
import os, sys
excluded = set()
if os.path.exists('build/excluded.txt'):
    for line in open('build/excluded.txt'):
        line = line.strip()
        if line and not line.startswith('#'):
            excluded.add(line.split(None, 1)[0])
for top, dst in (('src/main/java', 'main'), ('stubs/java', 'main'), ('src/test/java', 'test')):
    dst = os.path.join(sys.argv[1], dst)
    for root, _, files in os.walk(top):
        for f in files:
            p = os.path.join(root, f)
            if (f.endswith('.kt') or f.endswith('.java')) and p not in excluded:
                d = os.path.join(dst, os.path.relpath(root, top))
                os.makedirs(d, exist_ok=True)
                os.symlink(os.path.abspath(p), os.path.join(d, f))
PY
