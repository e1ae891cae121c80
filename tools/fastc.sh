#!/usr/bin/env bash
# Fast compile of a worktree (not the full Maven build): prebuild (sources less exclusions, R), kotlinc, javac.
# Usage: /work/fast/fastc.sh [worktree-dir]   -> logs in <dir>/target/fast/{kotlin,java}.log ; exit 0 when both compile
set -u
W=$(readlink -f "${1:-.}")
cd "$W"
M=~/.m2/repository/org/jetbrains
K=2.3.10
KCP=$M/kotlin/kotlin-compiler-embeddable/$K/kotlin-compiler-embeddable-$K.jar:$M/kotlin/kotlin-stdlib/$K/kotlin-stdlib-$K.jar:$M/kotlin/kotlin-script-runtime/$K/kotlin-script-runtime-$K.jar:$M/kotlin/kotlin-reflect/$K/kotlin-reflect-$K.jar:$M/kotlin/kotlin-daemon-embeddable/$K/kotlin-daemon-embeddable-$K.jar:$M/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$M/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar:$M/annotations/13.0/annotations-13.0.jar
H=$(md5sum pom.xml | cut -d' ' -f1)
if [ "$(cat target/.pomhash 2>/dev/null)" != "$H" ]; then
  # the pom changed (or first run): this worktree's own dependency set, AAR classes and class path
  rm -rf target
  mvn -q -B generate-sources > /tmp/fastc-$$.log 2>&1 || { tail -30 /tmp/fastc-$$.log; exit 2; }
  mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=compile > /dev/null 2>&1 || exit 2
  echo "$H" > target/.pomhash
fi
python3 tools/prebuild.py || exit 2
# at most 3 compiles at once on this machine (memory): take a free slot
if [ -z "${FASTC_SLOT:-}" ]; then
  while true; do for i in 1 2 3; do
    exec 9>/work/fast/slot$i.lock
    if flock -n 9; then export FASTC_SLOT=$i; break 2; fi
  done; sleep 3; done
fi
CP=$(cat target/cp.txt):$W/target/classes
F=target/fast; rm -rf $F; mkdir -p $F/k $F/j
java -Xmx5g -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -d $F/k -cp "$CP" -jvm-target 17 -no-stdlib -no-reflect -nowarn \
  -Xnullability-annotations=@android.annotation:ignore \
  -Xplugin=$M/kotlin/kotlin-compose-compiler-plugin-embeddable/$K/kotlin-compose-compiler-plugin-embeddable-$K.jar \
  -Xplugin=$M/kotlin/kotlin-parcelize-compiler/$K/kotlin-parcelize-compiler-$K.jar \
  -Xplugin=$M/kotlin/kotlin-lombok-compiler-plugin-embeddable/$K/kotlin-lombok-compiler-plugin-embeddable-$K.jar \
  -P plugin:org.jetbrains.kotlin.lombok:config=$W/lombok.config \
  target/src target/generated-sources/r $(ls -d stubs/java 2>/dev/null) > $F/kotlin.log 2>&1
KRC=$?
if [ $KRC -ne 0 ]; then echo "kotlin: $(grep -c ": error: " $F/kotlin.log) errors in $(grep -oE "^[^ ]+\.(kt|java):[0-9]+:[0-9]+: error" $F/kotlin.log | cut -d: -f1 | sort -u | wc -l) files"
  # Kotlin failed: still check the Java files, against the Kotlin classes of main's last good build (/work/fast/kmain)
  find target/src target/generated-sources/r $(ls -d stubs/java 2>/dev/null) -name '*.java' > $F/java-files.txt
  LOMBOK=$(ls ~/.m2/repository/org/projectlombok/lombok/1.18.40/lombok-1.18.40.jar)
  javac -J-Xmx4g -d $F/j -cp "/work/fast/kmain:$CP" -processorpath "$LOMBOK" -source 17 -target 17 -nowarn -Xmaxerrs 100000 -encoding UTF-8 @$F/java-files.txt > $F/java.log 2>&1
  echo "java (against main's Kotlin classes): $(grep -c ': error:' $F/java.log) errors in $(grep -o '^[^ ]*\.java:[0-9]*: error' $F/java.log | cut -d: -f1 | sort -u | wc -l) files"; exit 1; fi
find target/src target/generated-sources/r $(ls -d stubs/java 2>/dev/null) -name '*.java' > $F/java-files.txt
LOMBOK=$(ls ~/.m2/repository/org/projectlombok/lombok/1.18.40/lombok-1.18.40.jar)
javac -J-Xmx5g -d $F/j -cp "$F/k:$CP" -processorpath "$LOMBOK" -source 17 -target 17 -nowarn -Xmaxerrs 100000 -encoding UTF-8 @$F/java-files.txt > $F/java.log 2>&1
JRC=$?
if [ $JRC -ne 0 ]; then echo "java: $(grep -c ': error:' $F/java.log) errors in $(grep -o '^[^ ]*\.java:[0-9]*: error' $F/java.log | cut -d: -f1 | sort -u | wc -l) files"; exit 1; fi
echo "compiled"; exit 0
