#!/usr/bin/env python3
"""Writes a public.xml that pins every resource the code holds by number (in the id holder
classes under src/main/java) to that number, for the resources that exist in the given res
folders (aapt 1 pins an id only where values/ declares it, not a layout's @+id). Usage: public_xml.py SRC_DIR OUT_FILE RES_DIR..."""
import os, re, sys

src, out, res_dirs = sys.argv[1], sys.argv[2], sys.argv[3:]
NUM = re.compile(r'\b(\w+)\s*=\s*(0x7f[0-9a-fA-F]{6}|21\d{8})\s*;')
# Type 0x01 (anim in the holders) is left out: aapt 1 gives type 1 to attr and to nothing else.
TYPES = {0x07: 'drawable', 0x08: 'id', 0x0b: 'layout', 0x0c: 'menu', 0x0f: 'raw', 0x10: 'string'}

pins = {}   # (type, name) -> value
for root, _, files in os.walk(src):
    for f in files:
        if f.endswith('.java'):
            with open(os.path.join(root, f), encoding='utf-8') as fh:
                for name, value in NUM.findall(fh.read()):
                    value = int(value, 0)
                    kind = TYPES.get((value >> 16) & 0xff)
                    if kind:
                        pins.setdefault((kind, name), value)

defined = set()
VALUE_TAG = re.compile(r'<(string|color|dimen|style|drawable|integer|bool|array|string-array|integer-array|plurals|attr|declare-styleable|item|id)\b([^>]*)>')
NAME = re.compile(r'\bname="([^"]+)"')
ITEM_TYPE = re.compile(r'\btype="([^"]+)"')
for res in res_dirs:
    if not os.path.isdir(res):
        continue
    for folder in os.listdir(res):
        kind = folder.split('-')[0]
        path = os.path.join(res, folder)
        for f in os.listdir(path):
            full = os.path.join(path, f)
            if kind == 'values':
                with open(full, encoding='utf-8', errors='replace') as fh:
                    text = fh.read()
                for tag, attrs in VALUE_TAG.findall(text):
                    m = NAME.search(attrs)
                    if not m:
                        continue
                    if tag == 'item':
                        t = ITEM_TYPE.search(attrs)
                        if not t:
                            continue
                        tag = t.group(1)
                    defined.add((tag, m.group(1).replace('.', '_')))
                continue
            defined.add((kind, f.split('.')[0]))

taken = set()
lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
for (kind, name), value in sorted(pins.items(), key=lambda p: p[1]):
    if (kind, name) in defined and value not in taken:
        taken.add(value)
        lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, value))
lines.append('</resources>')
os.makedirs(os.path.dirname(out), exist_ok=True)
with open(out, 'w', encoding='utf-8') as fh:
    fh.write('\n'.join(lines) + '\n')
print('public.xml: %d of %d numbered resources pinned' % (len(taken), len(pins)))
