#!/usr/bin/env python3
"""Writes each AAR package's R.java with just the symbols its R.txt lists, valued from the app's R.txt (the
final ids of the one aapt run), as the Android build does; the app's own R packages get the whole table.
usage: r-classes.py <app R.txt> <out dir> <aar dir> [<aar dir> ...]"""
import collections, os, re, sys

app_txt, out, aars = sys.argv[1], sys.argv[2], sys.argv[3:]
table = {}
for line in open(app_txt):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    table[(typ, name)] = (kind, value)

wanted = collections.defaultdict(set)  # package -> {(type, name)}
for d in aars:
    txt, manifest = os.path.join(d, 'R.txt'), os.path.join(d, 'AndroidManifest.xml')
    if not (os.path.isfile(txt) and os.path.isfile(manifest)):
        continue
    m = re.search(r'package="([^"]+)"', open(manifest).read())
    if not m:
        continue
    for line in open(txt):
        parts = line.split(' ', 3)
        if len(parts) == 4 and (parts[1], parts[2]) in table:
            wanted[m.group(1)].add((parts[1], parts[2]))

for pkg, symbols in wanted.items():
    by_type = collections.defaultdict(list)
    for typ, name in sorted(symbols):
        by_type[typ].append(name)
    lines = [f'package {pkg};', '', 'public final class R {']
    for typ in sorted(by_type):
        lines.append(f'  public static final class {typ} {{')
        for name in by_type[typ]:
            kind, value = table[(typ, name)]
            if kind == 'int[]':
                lines.append(f'    public static final int[] {name} = {value.strip()};')
            else:
                lines.append(f'    public static final int {name} = {value};')
        lines.append('  }')
    lines.append('}')
    path = os.path.join(out, *pkg.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write('\n'.join(lines) + '\n')
