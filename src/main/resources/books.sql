-- The books table and its sample rows; run on every new connection, so it
-- adds the rows only to an empty table.
CREATE TABLE IF NOT EXISTS books (
	id INT PRIMARY KEY,
	name VARCHAR(100),
	author VARCHAR(100),
	publisher VARCHAR(100),
	pub_date DATE,
	price INT
);

INSERT INTO books (id, name, author, publisher, pub_date, price)
SELECT x, 'Book ' || x, 'Author ' || MOD(x, 17), 'Publisher ' || MOD(x, 5),
	DATEADD(DAY, x, DATE '2000-01-01'), 10 + MOD(x * 7, 90)
FROM SYSTEM_RANGE(1, 200)
WHERE NOT EXISTS (SELECT 1 FROM books);
