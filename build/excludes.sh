#!/usr/bin/env bash
# Finds the source files that do not compile yet and writes them into pom.xml's compiler
# <excludes>: compiles the whole tree (app, stubs, generated R, apklib sources) with the build's
# class path, drops the files with errors round by round until the rest compiles.
# Run `mvn -q initialize` first. Work files go to target/excludes.
set -euo pipefail
cd "$(dirname "$0")/.."
W=target/excludes
rm -rf "$W"; mkdir -p "$W/out" "$W/aar"
mvn -q dependency:build-classpath -Dmdep.outputFile="$W/cp.txt" >/dev/null
for j in target/libs/*/classes.jar; do unzip -qo "$j" -d "$W/aar"; done
LOMBOK=$(tr ':' '\n' < "$W/cp.txt" | grep lombok)
find src/main/java stubs/java target/generated-sources/r target/libs/*/src -name '*.java' > "$W/cur.txt"
: > "$W/excluded.txt"
for i in $(seq 1 40); do
    rm -rf "$W/out"; mkdir -p "$W/out"
    javac -nowarn -encoding UTF-8 --release 17 -Xmaxerrs 1000000 -proc:full -processorpath "$LOMBOK" \
        -cp "$(cat "$W/cp.txt"):$W/aar" -d "$W/out" @"$W/cur.txt" > "$W/round$i.log" 2>&1 || true
    grep ': error:' "$W/round$i.log" | cut -d: -f1 | sort -u > "$W/bad.txt" || true
    echo "round $i: files with errors: $(wc -l < "$W/bad.txt")"
    [ -s "$W/bad.txt" ] || break
    cat "$W/bad.txt" >> "$W/excluded.txt"
    grep -vxF -f "$W/bad.txt" "$W/cur.txt" > "$W/cur2.txt" || true
    mv "$W/cur2.txt" "$W/cur.txt"
done
git ls-tree -r --name-only "$(git rev-list --max-parents=0 HEAD | tail -1)" > "$W/first.txt"
python3 - "$W" <<'PY'
import re, sys
w = sys.argv[1]
first = set(l.strip() for l in open(w + '/first.txt'))
ex = sorted(set(l.strip() for l in open(w + '/excluded.txt') if l.startswith(('src/main/java/', 'stubs/java/'))))
rel = lambda e: e.split('/java/', 1)[1]
line = '                        <exclude>%s</exclude>\n'
body = ''.join(line % rel(e) for e in ex if e in first)
new = [e for e in ex if e not in first]
if new:
    body += '                        <!-- files added since the first commit, left out -->\n'
    body += ''.join(line % rel(e) for e in new)
s = open('pom.xml').read()
s = re.sub(r'(<excludes>\n).*?\s*</excludes>', lambda m: m.group(1) + body.rstrip('\n') + '\n                    </excludes>', s, flags=re.S)
open('pom.xml', 'w').write(s)
print('excluded: %d first-commit files, %d added files' % (len(ex) - len(new), len(new)))
PY
