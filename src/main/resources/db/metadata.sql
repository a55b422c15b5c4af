-- Values of the list-type metadata fields (database r01nt, connection contentQueryConnection).
-- Run by the embedded database at every connection (r01nt.properties.xml), so it may run more than once.
CREATE TABLE IF NOT EXISTS R01NTEMA (
	CODIGO VARCHAR(20) NOT NULL PRIMARY KEY,
	DESCRIPCION_ES VARCHAR(100) NOT NULL,
	DESCRIPCION_EU VARCHAR(100) NOT NULL
);
MERGE INTO R01NTEMA (CODIGO, DESCRIPCION_ES, DESCRIPCION_EU) KEY (CODIGO) VALUES
	('cultura', 'Cultura', 'Kultura'),
	('deporte', 'Deporte', 'Kirola'),
	('salud', 'Salud', 'Osasuna');
