#!/bin/bash
# Runs at generate-sources: links the sources that build-parts.txt brings into the build into
# <build dir>/parts/main and <build dir>/parts/test, which the compilers read.
# usage: tools/parts.sh <basedir> <build dir> <sections: comma list, empty = all, ALL = whole tree>
set -euo pipefail
base=$1; out=$2; want=${3:-}
main=$out/parts/main; test=$out/parts/test
rm -rf "$out/parts"; mkdir -p "$main" "$test"
link() {  # link one source file under its package path
  local f=$1 rel dest
  case "$f" in
    src/main/java/*) rel=${f#src/main/java/}; dest=$main ;;
    stubs/*) rel=${f#stubs/}; dest=$main ;;
    src/test/java/*) rel=${f#src/test/java/}; dest=$test ;;
    *) echo "build-parts.txt: not a source root: $f" >&2; exit 1 ;;
  esac
  mkdir -p "$dest/$(dirname "$rel")"; ln -sf "$base/$f" "$dest/$rel"
}
files() { (cd "$base" && find "$1" -type f \( -name '*.java' -o -name '*.kt' \) | sort); }
if [ "$want" = ALL ]; then
  for f in $(files src/main/java; [ -d "$base/stubs" ] && files stubs); do link "$f"; done
  exit 0
fi
section=; declare -a excl=()
while IFS= read -r line || [ -n "$line" ]; do
  line=${line%%#*}; line=$(echo "$line" | xargs)
  [ -n "$line" ] || continue
  if [[ $line == \[*\] ]]; then section=${line:1:-1}; continue; fi
  if [ -n "$want" ] && [[ ",$want," != *",$section,"* ]]; then continue; fi
  if [[ $line == -* ]]; then excl+=("$(echo "${line:1}" | xargs)"); continue; fi
  [ -e "$base/$line" ] || { echo "build-parts.txt: no such path: $line" >&2; exit 1; }
  for f in $(files "$line"); do link "$f"; done
done < "$base/build-parts.txt"
for x in "${excl[@]}"; do
  for f in $(files "$x" 2>/dev/null); do
    case "$f" in src/main/java/*) rm -f "$main/${f#src/main/java/}";; stubs/*) rm -f "$main/${f#stubs/}";;
      src/test/java/*) rm -f "$test/${f#src/test/java/}";; esac
  done
done
