# Builds the asset databases from the SQL beside this file: python3 db/make_assets.py
import os, sqlite3
here = os.path.dirname(os.path.abspath(__file__))
assets = os.path.join(here, '..', 'assets')
for name in ('Books', 'FootNotes', 'Bookmarks'):
    path = os.path.join(assets, name + '.db')
    if os.path.exists(path):
        os.remove(path)
    con = sqlite3.connect(path)
    con.executescript(open(os.path.join(here, name + '.sql'), encoding='utf-8').read())
    con.commit()
    con.close()
