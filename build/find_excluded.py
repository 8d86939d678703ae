"""Finds build/excluded.txt again from the compiler's errors: compiles, lists every source file with an
error as `not yet`, and repeats until the build compiles. Lines with another reason (`repeat of ...`,
`stays out: ...`) are kept as they are. Usage: python3 build/find_excluded.py [--keep]
(--keep starts from the current `not yet` lines instead of trying every file again)."""
import os, re, shutil, subprocess, sys

LIST = 'build/excluded.txt'
ERR = re.compile(r'^\[ERROR\] (?:file://)?(/[^:\s]+\.(?:kt|java))[:\[]')


def read():
    fixed, notyet = [], set()
    if os.path.exists(LIST):
        for line in open(LIST):
            line = line.rstrip('\n')
            if not line.strip():
                continue
            path, _, reason = line.partition(' ')
            (notyet.add(path) if reason.strip() == 'not yet' else fixed.append(line))
    return fixed, notyet


def write(fixed, notyet):
    with open(LIST, 'w') as out:
        for line in sorted(fixed):
            out.write(line + '\n')
        for path in sorted(notyet):
            out.write(path + ' not yet\n')


def main():
    fixed, notyet = read()
    if '--keep' not in sys.argv:
        notyet = set()
    fixed_paths = {l.split(' ', 1)[0] for l in fixed}
    if os.path.exists('target/find-rounds'):
        shutil.rmtree('target/find-rounds')
    rounds = 0
    while True:
        rounds += 1
        write(fixed, notyet)
        run = subprocess.run(['mvn', '-B', 'test-compile'], capture_output=True, text=True)
        log = run.stdout + run.stderr
        os.makedirs('target/find-rounds', exist_ok=True)
        with open('target/find-rounds/round-%d.log' % rounds, 'w') as f:
            f.write(log)  # round 1 holds the errors of every file
        failing = set()
        for line in log.splitlines():
            m = ERR.match(line)
            if m:
                p = os.path.relpath(os.path.realpath(m.group(1)))
                if p.startswith(('src/main/java/', 'stubs/java/', 'src/test/java/')):
                    failing.add(p)
        failing -= fixed_paths
        print('round %d: %d files with errors, %d listed' % (rounds, len(failing), len(notyet)), flush=True)
        if run.returncode == 0:
            break
        if not failing:
            print(log[-3000:])
            sys.exit('the build fails outside the sources: see the last log in target/find-rounds')
        notyet |= failing
    print('compiles; %d files listed not yet' % len(notyet))


main()
