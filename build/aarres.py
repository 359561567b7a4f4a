#!/usr/bin/env python3
"""Rewrites an AAR's res/ folder for Debian's aapt (Android 10's): usage aarres.py <res> <out>.
<id name> becomes <item type="id">, <macro> values are put where @macro/ is used, percentage
dimens become fractions, format= is dropped from android: attrs in styleables, android:lStar
becomes the plain attr android_lStar in styleables and is dropped elsewhere, folders qualified
-v30 and up are left out, and every @id/ the library uses is declared."""
import os, re, sys

src, out = sys.argv[1], sys.argv[2]
LSTAR = re.compile(r'\s*<item name="android:lStar">[^<]*</item>')
files = {}
for d in sorted(os.listdir(src)):
    m = re.search(r'-v(\d+)', d)
    if m and int(m.group(1)) >= 30:
        continue
    for f in sorted(os.listdir(os.path.join(src, d))):
        p = os.path.join(src, d, f)
        files[(d, f)] = open(p, 'rb').read()

macros, ids, declared = {}, set(), set()
for (d, f), data in files.items():
    if f.endswith('.xml'):
        text = data.decode('utf-8', 'replace')
        for name, val in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[name] = val
        ids.update(re.findall(r'@id/([A-Za-z0-9_.]+)', text))
        if d.startswith('values'):
            declared.update(re.findall(r'<(?:id|item type="id") name="([^"]+)"', text))

for (d, f), data in files.items():
    os.makedirs(os.path.join(out, d), exist_ok=True)
    if f.endswith('.xml'):
        text = data.decode('utf-8')
        text = re.sub(r'<macro name="[^"]+">[^<]*</macro>\s*', '', text)
        text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        if d.startswith('values'):
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>',
                          r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            def styleable(m):
                body = re.sub(r'<attr\b[^>]*name="android:[^"]+"[^>]*>',
                              lambda a: re.sub(r'\s+format="[^"]*"', '', a.group(0)), m.group(0))
                return body.replace('<attr name="android:lStar"', '<attr name="android_lStar" format="float"')
            text = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)
            text = LSTAR.sub('', text)
        text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
        data = text.encode('utf-8')
    open(os.path.join(out, d, f), 'wb').write(data)

missing = sorted(ids - declared)
if missing:
    os.makedirs(os.path.join(out, 'values'), exist_ok=True)
    with open(os.path.join(out, 'values', 'aar_ids.xml'), 'w') as w:
        w.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for i in missing:
            w.write(f'  <item type="id" name="{i}"/>\n')
        w.write('</resources>\n')
