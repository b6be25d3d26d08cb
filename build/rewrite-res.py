"""Rewrites copies of AAR resource folders, written for aapt2, so that Debian's aapt (v1) reads them."""
import os, re, sys

def rewrite_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro\b[^>]*?/>', '', text)
    text = re.sub(r'<macro\b.*?</macro>', '', text, flags=re.S)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    def styleable(m):
        return re.sub(r'<attr\b[^>]*name="android:[^"]+"[^>]*>',
                      lambda a: re.sub(r'\s+format="[^"]*"', '', a.group(0)), m.group(0))
    return re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, text, flags=re.S)

for root in sys.argv[1:]:
    for dirpath, _, files in os.walk(root):
        kind = os.path.basename(dirpath)
        for f in files:
            if not f.endswith('.xml'):
                continue
            path = os.path.join(dirpath, f)
            text = open(path, encoding='utf-8').read()
            new = text
            if kind.startswith('values'):
                new = rewrite_values(text)
            elif kind.startswith('layout'):
                new = text.replace('"@id/', '"@+id/')
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)
