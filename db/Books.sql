-- Catalogue (asset Books.db = BookDatabase.booksDbName).
-- Books.Aurhor [sic] and Books.Researcher point at Dictionary.Id (joined as D1 and D3).
-- Shipped empty: the catalogue update fills it from the server.
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE Books (
    Id INTEGER PRIMARY KEY,
    Title TEXT,
    Aurhor INTEGER,
    Researcher INTEGER,
    Volume TEXT,
    Death TEXT,
    Print TEXT,
    DateOfPrint TEXT,
    Ver REAL
);
CREATE TABLE Dictionary (
    Id INTEGER PRIMARY KEY,
    Value TEXT
);
