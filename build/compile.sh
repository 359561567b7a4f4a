#!/usr/bin/env bash
# Compiles target/sources.txt (made by prepare.sh): Kotlin first, given the Java sources too,
# then javac. Called by pom.xml (compile) as
#   compile.sh <target dir> <compile class path> <plugin class path> <true: every source> <max errors>
set -uo pipefail
t=$1 cp=$2 kcp=$3 all=$4 maxerrs=$5
compose=$(tr ':' '\n' <<<"$kcp" | grep kotlin-compose-compiler-plugin-embeddable | head -1)
parcelize=$(tr ':' '\n' <<<"$kcp" | grep kotlin-parcelize-compiler | head -1)
cp=$t/classes:$cp
status=0
if grep -q '\.kt$' "$t/sources.txt"; then
  java -Xmx${KOTLINC_XMX:-4g} -Xss8m -cp "$kcp" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
    -Xplugin="$compose" -Xplugin="$parcelize" -jvm-target 17 -no-stdlib -no-reflect \
    -nowarn -Xjvm-default=all-compatibility -Xnullability-annotations=@android.annotation:ignore -cp "$cp" -d "$t/classes" @"$t/sources.txt" || status=$?
  if [ $status != 0 ] && [ "$all" != true ]; then exit $status; fi
fi
grep '\.java$' "$t/sources.txt" > "$t/java-sources.txt"
javac -proc:none -nowarn -encoding UTF-8 -source 17 -target 17 -Xmaxerrs "$maxerrs" -Xlint:none \
  -cp "$cp" -d "$t/classes" @"$t/java-sources.txt" || status=$?
exit $status
