"""Merges the libraries' manifests into the app's, as Android's build does: the components and
meta-data under each AAR's <application> (the providers that start Facebook, Firebase, WorkManager
and the process lifecycle, the services and receivers they use) join src/main/AndroidManifest.xml,
with ${applicationId} filled in. The app's own entries win; an entry that a library marks
tools:node="remove" is left out. A component that stands in more than one manifest (androidx.startup's
InitializationProvider) keeps one element that gathers the <meta-data> of each (the initializers). Usage: python3 build/merge_manifests.py TARGET (writes
TARGET/AndroidManifest.xml)."""
import glob, sys
import xml.etree.ElementTree as ET

ANDROID = 'http://schemas.android.com/apk/res/android'
TOOLS = 'http://schemas.android.com/tools'
NAME = '{%s}name' % ANDROID
COMPONENTS = ('activity', 'activity-alias', 'service', 'receiver', 'provider', 'meta-data')


def fill(entry, package):
    for e in entry.iter():
        for attr in list(e.attrib):
            if attr.startswith('{%s}' % TOOLS):
                del e.attrib[attr]
            else:
                e.set(attr, e.get(attr).replace('${applicationId}', package))
    return entry


def main(target):
    ET.register_namespace('android', ANDROID)
    ET.register_namespace('tools', TOOLS)
    tree = ET.parse('src/main/AndroidManifest.xml')
    package = tree.getroot().get('package')
    app = tree.getroot().find('application')
    seen = {(e.tag, e.get(NAME)): e for e in app}
    for path in sorted(glob.glob(target + '/aar/*/AndroidManifest.xml')):
        lib_app = ET.parse(path).getroot().find('application')
        for entry in ([] if lib_app is None else list(lib_app)):
            key = (entry.tag, entry.get(NAME))
            if entry.tag not in COMPONENTS or entry.get('{%s}node' % TOOLS) == 'remove':
                continue
            if key in seen:
                merged = seen[key]
                names = {m.get(NAME) for m in merged.findall('meta-data')}
                for meta in entry.findall('meta-data'):
                    if meta.get(NAME) not in names and meta.get('{%s}node' % TOOLS) != 'remove':
                        names.add(meta.get(NAME))
                        merged.append(fill(meta, package))
                continue
            seen[key] = entry
            app.append(fill(entry, package))
    tree.write(target + '/AndroidManifest.xml', encoding='utf-8', xml_declaration=True)


if __name__ == '__main__':
    main(sys.argv[1])
