#!/usr/bin/env python3
"""Planning helper (not a build step): resolve AndroidX/AAR dependency closures the way Gradle
would (highest requested version wins, POM <dependencyManagement> entries act as alignment
constraints), check each artifact's real packaging, and print a flat Maven <dependencies> block in
which every entry carries <exclusions>*:*</exclusions>.  Usage: lockdeps.py g:a:v [g:a:v ...]"""
import os, re, sys, urllib.request, hashlib, xml.etree.ElementTree as ET

REPO = os.environ.get('REPO', 'https://repo.maven.apache.org/maven2')
CACHE = os.path.join(os.path.dirname(os.path.abspath(__file__)), '.pomcache')
NS = ''
os.makedirs(CACHE, exist_ok=True)

def fetch(path):
    f = os.path.join(CACHE, hashlib.sha1(path.encode()).hexdigest())
    if os.path.exists(f):
        d = open(f, 'rb').read()
        return None if d == b'\0MISSING' else d
    try:
        d = urllib.request.urlopen(REPO + '/' + path, timeout=60).read()
    except Exception:
        d = None
    open(f, 'wb').write(d if d is not None else b'\0MISSING')
    return d

def exists(path):
    f = os.path.join(CACHE, 'HEAD-' + hashlib.sha1(path.encode()).hexdigest())
    if os.path.exists(f):
        return open(f).read() == '1'
    try:
        req = urllib.request.Request(REPO + '/' + path, method='HEAD')
        ok = urllib.request.urlopen(req, timeout=60).status == 200
    except Exception:
        ok = False
    open(f, 'w').write('1' if ok else '0')
    return ok

def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        if p.isdigit(): out.append((3, int(p), ''))
        else:
            q = p.lower(); r = {'alpha': 0, 'beta': 1, 'rc': 2}
            m = re.match(r'([a-z]+)(\d*)', q)
            if m and m.group(1) in r: out.append((0, r[m.group(1)], int(m.group(2) or 0)))
            elif q in ('jre', 'android', 'final', 'ga'): out.append((3, 0, q))
            else: out.append((1, 0, q))
    out.append((2, 0, ''))
    return out

def t(e, n):
    x = e.find(NS + n)
    return x.text.strip() if x is not None and x.text else None

POMS = {}
def pom(g, a, v):
    k = (g, a, v)
    if k in POMS: return POMS[k]
    d = fetch(f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom")
    if d is None: raise SystemExit(f'missing POM {g}:{a}:{v}')
    d = re.sub(rb'\sxmlns(:\w+)?="[^"]*"', b'', d, count=0)
    d = re.sub(rb'\s\w+:schemaLocation\s*=\s*"[^"]*"', b'', d)
    d = re.sub(rb'<(/?)\w+:', rb'<\1', d)
    try:
        root = ET.fromstring(d)
    except ET.ParseError as e:
        raise SystemExit(f'bad POM {g}:{a}:{v}: {e}')
    props = {}
    parent = root.find(NS + 'parent')
    pinfo = None
    if parent is not None:
        pinfo = pom(t(parent, 'groupId'), t(parent, 'artifactId'), t(parent, 'version'))
        props.update(pinfo['props'])
    gid = t(root, 'groupId') or t(parent, 'groupId'); ver = t(root, 'version') or t(parent, 'version')
    props.update({'project.groupId': gid, 'project.version': ver, 'pom.version': ver, 'version': ver})
    pe = root.find(NS + 'properties')
    if pe is not None:
        for c in pe: props[c.tag.replace(NS, '')] = (c.text or '').strip()
    def interp(s):
        for _ in range(5):
            if not s or '${' not in s: break
            s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    mgmt = dict(pinfo['mgmt']) if pinfo else {}
    dm = root.find(NS + 'dependencyManagement')
    if dm is not None:
        for d in dm.iter(NS + 'dependency'):
            dg, da, dv = interp(t(d, 'groupId')), interp(t(d, 'artifactId')), interp(t(d, 'version'))
            if t(d, 'scope') == 'import':
                if dv: mgmt.update(pom(dg, da, dv)['mgmt'])
            elif dv: mgmt[(dg, da)] = dv.strip('[]()').split(',')[0]
    deps = []
    de = root.find(NS + 'dependencies')
    if de is not None:
        for d in de.findall(NS + 'dependency'):
            scope = t(d, 'scope') or 'compile'
            if scope not in ('compile', 'runtime') or t(d, 'optional') == 'true': continue
            dg, da = interp(t(d, 'groupId')), interp(t(d, 'artifactId'))
            dv = interp(t(d, 'version')) or mgmt.get((dg, da))
            dv = dv.strip('[]()').split(',')[0]
            excl = {(interp(t(x, 'groupId')), interp(t(x, 'artifactId'))) for x in d.iter(NS + 'exclusion')}
            deps.append((dg, da, dv, t(d, 'classifier'), excl))
    info = {'packaging': t(root, 'packaging') or 'jar', 'deps': deps, 'mgmt': mgmt, 'props': props,
            'own_mgmt': {k: v for k, v in mgmt.items()} if dm is not None else {}}
    POMS[k] = info
    return info

PINS = {}  # (g, a) -> version, from '!g:a:v' arguments: the one version asked for, whatever a POM names
SKIP = {('org.jetbrains.kotlin', 'kotlin-stdlib-common'), ('org.jetbrains.kotlin', 'kotlin-stdlib-jdk7'), ('org.jetbrains.kotlin', 'kotlin-stdlib-jdk8')}
SKIP_GROUPS = {'org.jetbrains.skiko', 'com.android.support', 'com.android.support.test'}

def resolve(roots):
    want = {}          # (g,a) -> version (max)
    constraints = {}   # (g,a) -> version (max) from androidx POM dependencyManagement
    changed = True
    while changed:
        changed = False
        seen = set(); stack = [(g, a) for g, a, v in roots]
        for g, a, v in roots:
            if (g, a) not in want or vkey(v) > vkey(want[(g, a)]): want[(g, a)] = v; changed = True
        while stack:
            ga = stack.pop()
            if ga in seen: continue
            seen.add(ga)
            info = pom(ga[0], ga[1], want[ga])
            if ga[0].startswith('androidx.') or ga[0].startswith('com.google.android.material'):
                for k, v in info['own_mgmt'].items():
                    if k[0].startswith('androidx.') and (k not in constraints or vkey(v) > vkey(constraints[k])):
                        constraints[k] = v
            for dg, da, dv, cl, excl in info['deps']:
                k = (dg, da)
                if dg in SKIP_GROUPS or dg.startswith(('android.arch', 'org.jetbrains.compose')) or k in SKIP: continue  # old support libs, multiplatform twins: AndroidX / stdlib 2 have them
                if k in PINS: dv = PINS[k]
                if k not in want or vkey(dv) > vkey(want[k]): want[k] = dv; changed = True
                stack.append(k)
        for k, v in constraints.items():
            if k in want and vkey(v) > vkey(want[k]): want[k] = v; changed = True
        for k in list(want):
            if k not in seen: del want[k]; changed = True  # dropped because a newer version no longer needs it
    return want

def line(g, a, v, indent='    '):
    info = pom(g, a, v)
    base = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}"
    if info['packaging'] == 'pom': return None
    if exists(base + '.aar'): ty = '<type>aar</type>'
    elif exists(base + '.jar'): ty = ''
    else: raise SystemExit(f'no .aar/.jar for {g}:{a}:{v}')
    return (f'{indent}<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{ty}'
            f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')

if __name__ == '__main__':
    args = [x for x in sys.argv[1:] if not x.startswith('!')]
    for x in sys.argv[1:]:
        if x.startswith('!'): g, a, v = x[1:].split(':'); PINS[(g, a)] = v
    cut = args.index('--test') if '--test' in args else len(args)
    main = [tuple(s.split(':')) for s in args[:cut]]
    test = [tuple(s.split(':')) for s in args[cut + 1:]]
    union = resolve(main + test)           # versions: highest over main+test, like one Gradle configuration
    main_only = resolve(main)              # which GAs the main code needs at all
    for title, keys in (('main', sorted(main_only)), ('test', sorted(k for k in union if k not in main_only))):
        print(f'<!-- {title}: {len(keys)} artifacts -->')
        for g, a in keys:
            l = line(g, a, union[(g, a)])
            if l: print(l)
