#!/usr/bin/env python3
"""Rewrite the generated blocks of android-prep/pom.xml and android-app/pom.xml from a
closure list (closure.py output: group:artifact:version:packaging per line).
Usage: gen_fragments.py closure.txt /path/to/repo-root"""
import sys, re
lst, root = sys.argv[1], sys.argv[2]
rows = []
for line in open(lst):
    line = line.strip()
    if not line or line.startswith(("MISSING", "#")): continue
    g, a, v, p = line.split(":")
    rows.append((g, a, v, p))
names = {(g, a) for g, a, v, p in rows}
ver = {(g, a): v for g, a, v, p in rows}
def keep(g, a, v, p):
    if p == "pom": return False
    # Kotlin-multiplatform roots: the .aar is an empty "anchor", the .jar holds only metadata;
    # the real code is in <artifact>-android / <artifact>-jvm
    if (g, a + "-android") in names or (g, a + "-jvm") in names: return False
    if a == "kotlin-stdlib-common": return False
    # collection-ktx 1.1.0 duplicates classes that collection >= 1.3 already contains
    if a == "collection-ktx" and any(x == ("androidx.collection", "collection-jvm") for x in names): return False
    return True
rows = [r for r in rows if keep(*r)]
aars = [r for r in rows if r[3] == "aar"]
jars = [r for r in rows if r[3] != "aar"]
items = [f'<artifactItem><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>aar</type><destFileName>{g}-{a}.aar</destFileName></artifactItem>' for g, a, v, p in aars]
sysd = [f'<dependency><groupId>aar.{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><scope>system</scope><systemPath>${{prep.dir}}/aars/{g}-{a}/classes.jar</systemPath></dependency>' for g, a, v, p in aars]
jard = [f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>' for g, a, v, p in jars]
def put(path, tag, lines, indent):
    s = open(path).read()
    pat = re.compile(r'(<!-- BEGIN generated:%s[^>]*-->\n)(.*?)(\s*<!-- END generated:%s -->)' % (tag, tag), re.S)
    assert pat.search(s), (path, tag)
    s = pat.sub(lambda m: m.group(1) + "\n".join(" " * indent + l for l in lines) + m.group(3), s)
    open(path, "w").write(s)
put(f"{root}/android-prep/pom.xml", "aar-items", items, 16)
put(f"{root}/android-app/pom.xml", "jar-deps", jard, 4)
put(f"{root}/android-app/pom.xml", "aar-deps", sysd, 4)
print(f"{len(aars)} AARs, {len(jars)} jars")
