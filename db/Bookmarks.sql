-- Bookmarks (asset Bookmarks.db = BookDatabase.bookmarksDbName). PageNo is the book's Pages.Id.
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE Bookmarks (
    BookNo INTEGER,
    PageNo INTEGER,
    TimeStamp TEXT
);
