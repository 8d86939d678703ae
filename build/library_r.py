"""Writes an R class for each AAR's package (its own symbols from its R.txt, with the ids that
aapt2 gave them in the app's R.txt), as Gradle does, so that library code finds its resources."""
import os, re, sys

target = sys.argv[1]
ids = {}
for line in open(os.path.join(target, 'aapt', 'R.txt')):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    ids[(typ, name)] = (kind, value)

packages = {}
for aar in sorted(os.listdir(os.path.join(target, 'aar'))):
    base = os.path.join(target, 'aar', aar)
    rtxt, manifest = os.path.join(base, 'R.txt'), os.path.join(base, 'AndroidManifest.xml')
    if not (os.path.isfile(rtxt) and os.path.isfile(manifest)):
        continue
    package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    if package == 'com.elsator.android':
        continue
    types = packages.setdefault(package, {})
    for line in open(rtxt):
        parts = line.split(' ', 3)
        if len(parts) < 3:
            continue
        typ, name = parts[1], parts[2]
        if (typ, name) in ids:
            types.setdefault(typ, {})[name] = ids[(typ, name)]

for package, types in packages.items():
    out_dir = os.path.join(target, 'generated-sources', 'r', *package.split('.'))
    os.makedirs(out_dir, exist_ok=True)
    with open(os.path.join(out_dir, 'R.java'), 'w') as out:
        out.write('package %s;\n\npublic final class R {\n' % package)
        for typ in sorted(types):
            out.write('  public static final class %s {\n' % typ)
            for name, (kind, value) in sorted(types[typ].items()):
                if kind == 'int[]':
                    out.write('    public static final int[] %s = %s;\n' % (name, value.strip()))
                else:
                    out.write('    public static final int %s = %s;\n' % (name, value))
            out.write('  }\n')
        out.write('}\n')
