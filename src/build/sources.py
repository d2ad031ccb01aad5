#!/usr/bin/env python3
"""Runs in Maven's generate-sources phase: copies src/main/java into target/src-main, less the files
that the left-out lists in src/build/left-out/*.txt name (Ant patterns, one a line, '#' comments).
Both kotlinc and javac compile target/src-main. The lists only shrink: files leave their
list as they come into the build; what stays on a list at the end is named in the README with why."""
import glob, os, re, shutil, sys

base, out = sys.argv[1], sys.argv[2]
src, dst = os.path.join(base, 'src/main/java'), os.path.join(out, 'src-main')

def ant(p):
    p = p.strip().lstrip('/')
    if p.endswith('/'):
        p += '**'
    rx = ''
    i = 0
    while i < len(p):
        if p.startswith('**/', i):
            rx += '(?:.*/)?'; i += 3
        elif p.startswith('**', i):
            rx += '.*'; i += 2
        elif p[i] == '*':
            rx += '[^/]*'; i += 1
        elif p[i] == '?':
            rx += '[^/]'; i += 1
        else:
            rx += re.escape(p[i]); i += 1
    return rx

pats = []
for f in sorted(glob.glob(os.path.join(base, 'src/build/left-out/*.txt'))):
    for line in open(f):
        line = line.split('#', 1)[0].strip()
        if line:
            pats.append(ant(line))
left = re.compile('^(?:' + '|'.join(pats) + ')$') if pats else None

shutil.rmtree(dst, ignore_errors=True)
kept = dropped = 0
for root, _, files in os.walk(src):
    for name in files:
        full = os.path.join(root, name)
        rel = os.path.relpath(full, src).replace(os.sep, '/')
        if left and left.match(rel):
            dropped += 1
            continue
        target = os.path.join(dst, rel)
        os.makedirs(os.path.dirname(target), exist_ok=True)
        shutil.copy2(full, target)
        kept += 1
os.makedirs(dst, exist_ok=True)
print('sources: %d files compiled, %d on the left-out lists' % (kept, dropped))
