#!/usr/bin/env bash
# Before compiling: unpack the AARs onto the class path, stage the build list, make R and the
# resource package that Robolectric reads. Called by pom.xml (generate-sources) as
#   prepare.sh <target dir> <build list file> <true: every source>
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$1 list=$2 all=${3:-false}
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/aar" "$t/aar-res" "$t/generated-sources/r"

# 1. AARs: classes.jar and libs/*.jar into target/classes (test AARs into target/test-classes),
#    res/ rewritten for Debian's aapt into target/aar-res/<name>.
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  [ -f "$dir/.done" ] && [ "$dir/.done" -nt "$aar" ] && continue
  rm -rf "$dir" "$t/aar-res/$name"; mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  out=$t/classes
  case $name in androidx.test.*) out=$t/test-classes;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d "$out"
  done
  rm -rf "$out/module-info.class" "$out/META-INF/versions" "$out"/META-INF/*.SF "$out"/META-INF/*.RSA "$out"/META-INF/*.DSA
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    python3 "$root/build/aarres.py" "$dir/res" "$t/aar-res/$name"
  fi
  touch "$dir/.done"
done

# 2. The build list: every listed folder (recursively) or file; with -Pall every source.
: > "$t/sources.txt"
if [ "$all" = true ]; then
  find "$root/src/main/java" -name '*.java' -o -name '*.kt' | grep -vE '\.[0-9]+\.(java|kt)$' | sort >> "$t/sources.txt"
else
  { grep -vE '^\s*(#|$)' "$list" || true; } | while read -r p; do
    p=$root/$p
    if [ -d "$p" ]; then find "$p" -name '*.java' -o -name '*.kt'; elif [ -f "$p" ]; then echo "$p"; else echo "build list: no such path: $p" >&2; exit 1; fi
  done | sort -u >> "$t/sources.txt"
fi
if [ -d "$root/stubs" ]; then find "$root/stubs" -name '*.java' -o -name '*.kt' | sort >> "$t/sources.txt"; fi

# 3. R for the app's package and every other package that reads it, and the resource package.
pkgs=com.evleno.ndn_sdk:com.fsn.payments:in.pellalor.pgwrapper:com.fsn.nykaa:com.fsn.nykaa.swatch:butterknife:com.razorpay:com.payu.commonui
sargs=()
for d in "$t"/aar-res/*/; do
  [ -d "$d" ] || continue
  sargs+=(-S "$d")
  m=$t/aar/$(basename "$d")/AndroidManifest.xml
  p=$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs=$pkgs:$p
done
stamp=$t/generated-sources/r/.stamp
if [ ! -f "$stamp" ] || [ -n "$(find "$root/src/main/res" "$root/src/main/AndroidManifest.xml" "$t/aar-res" -newer "$stamp" 2>/dev/null | head -1)" ]; then
  rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
  aapt package -f -m --no-version-vectors -J "$t/generated-sources/r" -M "$root/src/main/AndroidManifest.xml" \
    -S "$root/src/main/res" "${sargs[@]}" --auto-add-overlay \
    -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_"
  # Every other package gets the same R: its nested classes extend the app's, whose fields they inherit.
  app=$t/generated-sources/r/com/fsn/nykaa/superstore/R.java
  sed -i 's/public static final class \([a-z]*\) {/public static class \1 {/' "$app"
  kinds=$(grep -o 'public static class [a-z]* {' "$app" | awk '{print $4}')
  for p in $(tr ':' '\n' <<<"$pkgs" | sort -u); do
    [ "$p" = com.fsn.nykaa.superstore ] && continue
    f=$t/generated-sources/r/${p//.//}/R.java; mkdir -p "$(dirname "$f")"
    { echo "package $p;"; echo "public final class R {"
      for k in $kinds; do echo "  public static final class $k extends com.fsn.nykaa.superstore.R.$k {}"; done
      echo "}"; } > "$f"
  done
  touch "$stamp"
fi
find "$t/generated-sources/r" -name '*.java' >> "$t/sources.txt"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.fsn.nykaa.superstore
PROPS
