#!/bin/bash
# Runs at generate-sources: links the sources that build-parts.txt brings into the build into
# <build dir>/parts/main and <build dir>/parts/test, which the compilers read.
# usage: tools/parts.sh <basedir> <build dir> <sections: comma list, empty = all, ALL = whole tree>
set -euo pipefail
base=$1; out=$2; want=${3:-}
main=$out/parts/main; test=$out/parts/test
rm -rf "$out/parts"; mkdir -p "$main" "$test"
target() {  # where one source file goes: under its package path in the main or test folder
  case "$1" in
    src/main/java/*) echo "$main/${1#src/main/java/}" ;;
    stubs/*) echo "$main/${1#stubs/}" ;;
    src/test/java/*) echo "$test/${1#src/test/java/}" ;;
    *) echo "build-parts.txt: not a source root: $1" >&2; exit 1 ;;
  esac
}
link() {
  local dest; dest=$(target "$1")
  mkdir -p "$(dirname "$dest")"; ln -sf "$base/$1" "$dest"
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
  for f in $(files "$x" 2>/dev/null); do rm -f "$(target "$f")"; done
done
