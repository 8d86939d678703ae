"""Maven leaves an AAR's dependencies as jars, which the registry doesn't have. This lists the whole
closure of the AARs that pom.xml names, each AAR with <type>aar</type> and its own dependencies
excluded, between the markers in pom.xml. Run it after adding an AAR: python3 build/aar_closure.py"""
import os, re, subprocess, sys
import xml.etree.ElementTree as ET

REPO = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'
POM = 'pom.xml'
EXCLUDE_ALL = '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
# jars that the pom's own dependencies bring at the versions they need
MANAGED_GROUPS = {'org.jetbrains.kotlin', 'org.jetbrains.kotlinx', 'com.squareup.okio'}
BEGIN, END = '<!-- AAR closure: begin (build/aar_closure.py) -->', '<!-- AAR closure: end -->'


def vkey(v):
    return [int(p) if p.isdigit() else p for p in re.split(r'[.\-]', v)]


def newer(a, b):
    try:
        return vkey(a) > vkey(b)
    except TypeError:
        return a > b


def pom_path(g, a, v):
    return os.path.join(REPO, *g.split('.'), a, v, '%s-%s.pom' % (a, v))


def fetch(g, a, v, ext='pom'):
    subprocess.run(['mvn', '-q', '-B', 'dependency:get', '-Dtransitive=false',
                    '-Dartifact=%s:%s:%s:%s' % (g, a, v, ext)], capture_output=True)


def read_pom(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        fetch(g, a, v)
    if not os.path.exists(p):
        return None
    root = ET.parse(p).getroot()
    def t(el, name):
        x = el.find(NS + name)
        return x.text.strip() if x is not None and x.text else None
    packaging = t(root, 'packaging') or 'jar'
    deps = []
    d = root.find(NS + 'dependencies')
    for dep in (d if d is not None else []):
        scope = t(dep, 'scope') or 'compile'
        if scope not in ('compile', 'runtime') or t(dep, 'optional') == 'true':
            continue
        dv = t(dep, 'version') or ''
        m = re.match(r'^[\[(]([^,\])]*)', dv)
        if m:
            dv = m.group(1)
        deps.append((t(dep, 'groupId'), t(dep, 'artifactId'), dv, t(dep, 'type') or 'jar'))
    return packaging, deps


def main():
    text = open(POM).read()
    head, rest = text.split(BEGIN)
    _, tail = rest.split(END)
    pinned = {}
    for m in re.finditer(r'<dependency><groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId>'
                         r'<version>([^<]+)</version><type>aar</type>(<scope>test</scope>)?<exclusions>', head + tail):
        pinned[(m.group(1), m.group(2))] = (m.group(3), bool(m.group(4)))
    chosen, kinds, test_only = {}, {}, {}
    queue = []
    for ga, (v, test) in pinned.items():
        chosen[ga] = v
        test_only[ga] = test
        queue.append(ga)
    jars = set(re.findall(r'<groupId>([^<]+)</groupId>\s*<artifactId>([^<]+)</artifactId>', head + tail))
    while queue:
        ga = queue.pop()
        info = read_pom(ga[0], ga[1], chosen[ga])
        if info is None:
            print('no pom for', ga, chosen[ga], file=sys.stderr)
            continue
        packaging, deps = info
        kinds[ga] = packaging
        if packaging != 'aar' and ga not in pinned:
            continue  # Maven resolves a jar's own dependencies
        for g, a, v, typ in deps:
            if not v or '$' in v:
                continue
            dga = (g, a)
            if dga in jars or g in MANAGED_GROUPS:
                continue
            test = test_only[ga]
            if dga in test_only and not test:
                if test_only[dga]:
                    test_only[dga] = False
                    queue.append(dga)
            if dga not in chosen or (dga not in pinned and newer(v, chosen[dga])):
                chosen[dga] = v
                test_only[dga] = test
                queue.append(dga)
    lines = [BEGIN]
    for ga in sorted(chosen):
        if ga in pinned or ga not in kinds:
            continue
        g, a = ga
        aar = kinds.get(ga) == 'aar'
        lines.append('<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>%s%s%s</dependency>'
                     % (g, a, chosen[ga], '<type>aar</type>' if aar else '',
                        '<scope>test</scope>' if test_only.get(ga) else '', EXCLUDE_ALL if aar else ''))
    lines.append(END)
    open(POM, 'w').write(head + '\n    '.join(lines) + tail)
    print(len(chosen) - len(pinned), 'dependencies listed')


main()
