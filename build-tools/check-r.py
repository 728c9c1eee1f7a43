#!/usr/bin/env python3
"""Check the R classes that aapt generated against what the AARs' code reads.

Library classes read R fields at run time (AAR code is compiled against non-final R fields), so
the values may be anything aapt chose, but every field a library class reads must exist, or the
first use throws NoSuchFieldError. This scans every classes.jar for Fieldrefs to <pkg>.R$<type>
and checks them against the generated R.java files.
Usage: check-r.py <unpacked-aars-dir> <generated-R-dir>"""
import os, re, struct, sys, zipfile

def fieldrefs(data):
    """(class, field) of every Fieldref in a class file's constant pool."""
    n = struct.unpack('>H', data[8:10])[0]
    pos, i, utf8, cls, nat, refs = 10, 1, {}, {}, {}, []
    while i < n:
        tag = data[pos]
        if tag == 1:
            ln = struct.unpack('>H', data[pos+1:pos+3])[0]
            utf8[i] = data[pos+3:pos+3+ln].decode('utf-8', 'replace'); pos += 3 + ln
        elif tag in (7, 8, 16, 19, 20):
            if tag == 7: cls[i] = struct.unpack('>H', data[pos+1:pos+3])[0]
            pos += 3
        elif tag == 15: pos += 4
        elif tag in (3, 4, 10, 11, 17, 18): pos += 5
        elif tag == 9:
            refs.append(struct.unpack('>HH', data[pos+1:pos+5])); pos += 5
        elif tag == 12:
            nat[i] = struct.unpack('>HH', data[pos+1:pos+5]); pos += 5
        elif tag in (5, 6): pos += 9; i += 1
        else: raise ValueError(f'bad constant pool tag {tag}')
        i += 1
    return [(utf8[cls[c]], utf8[nat[t][0]]) for c, t in refs]

aars, gen = sys.argv[1], sys.argv[2]
generated = {}
for root, _, files in os.walk(gen):
    if 'R.java' in files:
        src = open(os.path.join(root, 'R.java')).read()
        pkg = re.search(r'^package ([\w.]+);', src, re.M).group(1).replace('.', '/')
        for m in re.finditer(r'public static (?:final )?class (\w+) \{(.*?)\n    \}', src, re.S):
            generated[f'{pkg}/R${m.group(1)}'] = set(re.findall(r'public static (?:final )?int(?:\[\])? (\w+)\s*=', m.group(2)))
bad, seen = 0, set()
for d in sorted(os.listdir(aars)):
    jar = os.path.join(aars, d, 'classes.jar')
    if not os.path.exists(jar):
        continue
    with zipfile.ZipFile(jar) as z:
        for e in z.namelist():
            if not e.endswith('.class'):
                continue
            for c, f in fieldrefs(z.read(e)):
                if re.search(r'(^|/)R\$\w+$', c) and (c, f) not in seen:
                    seen.add((c, f))
                    if c not in generated:
                        print(f'{d}: class {c} not generated (needed for {f})'); bad += 1
                    elif f not in generated[c]:
                        print(f'{d}: {c}.{f} missing'); bad += 1
print(f'R check: {len(seen)} R fields read by AAR code, {bad} missing')
sys.exit(1 if bad else 0)
