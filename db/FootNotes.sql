-- Database "1" (asset FootNotes.db = BookDatabase.footNotesDbName). Nothing in the code reads it yet.
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE FootNotes (
    BookNo INTEGER,
    PageNo TEXT,
    Text TEXT
);
