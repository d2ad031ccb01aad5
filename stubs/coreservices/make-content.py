#!/usr/bin/env python3
# Builds the content archive the app ships (src/main/assets/content/content.zip) from its plain
# sources in src/main/content: the content configuration (config.json, the recipes to apply) and
# one folder per recipe with its config.json. Run from the project root after changing a source.
import os, zipfile
src, out = "src/main/content", "src/main/assets/content/content.zip"
with zipfile.ZipFile(out, "w", zipfile.ZIP_DEFLATED) as z:
    for root, _, files in sorted(os.walk(src)):
        for name in sorted(files):
            path = os.path.join(root, name)
            info = zipfile.ZipInfo(os.path.relpath(path, src), date_time=(2026, 1, 1, 0, 0, 0))
            info.compress_type = zipfile.ZIP_DEFLATED
            z.writestr(info, open(path, "rb").read())
print("wrote", out)
