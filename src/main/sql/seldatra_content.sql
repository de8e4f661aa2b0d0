-- Content database shipped as assets/content/seldatra_content.db.
-- android-resources.sh builds it with: sqlite3 target/assets/content/seldatra_content.db < src/main/sql/seldatra_content.sql
-- The schema is the one DatabaseProvider, the models and ContentDatabaseHelper.onUpgrade read; the
-- state tables use the same DDL as onUpgrade. fts_glossary is left out: the app creates it on open.

PRAGMA user_version=7;

BEGIN TRANSACTION;

--
-- Content tables
--

-- parent_id 0 marks a top-level unit; premium 1 locks the unit and everything under it.
CREATE TABLE unit (
  id integer PRIMARY KEY AUTOINCREMENT NOT NULL,
  name text NOT NULL,
  parent_id integer NOT NULL DEFAULT 0,
  sort_order integer NOT NULL DEFAULT 0,
  premium integer NOT NULL DEFAULT 0);

-- unit_id 0 lists the lesson at the top level; url is file:///android_asset/study/<id>/index.cnxml.html.
CREATE TABLE lesson (
  id integer PRIMARY KEY AUTOINCREMENT NOT NULL,
  unit_id integer NOT NULL,
  name text NOT NULL,
  content text,
  url text NOT NULL,
  sort_order integer NOT NULL DEFAULT 0);

CREATE TABLE question (
  id integer PRIMARY KEY AUTOINCREMENT NOT NULL,
  unit_id integer NOT NULL,
  content text NOT NULL,
  FOREIGN KEY (unit_id) REFERENCES unit (id));

CREATE TABLE answer (
  id integer PRIMARY KEY AUTOINCREMENT NOT NULL,
  question_id integer NOT NULL,
  content text NOT NULL,
  correct integer NOT NULL DEFAULT 0,
  FOREIGN KEY (question_id) REFERENCES question (id));

CREATE TABLE glossary (
  id integer PRIMARY KEY AUTOINCREMENT NOT NULL,
  unit_id integer NOT NULL,
  name text NOT NULL,
  content text NOT NULL,
  FOREIGN KEY (unit_id) REFERENCES unit (id));

CREATE TABLE flashcard (
  id integer PRIMARY KEY AUTOINCREMENT NOT NULL,
  unit_id integer NOT NULL,
  name text NOT NULL,
  content text NOT NULL,
  FOREIGN KEY (unit_id) REFERENCES unit (id));

CREATE TABLE config (
  id integer PRIMARY KEY AUTOINCREMENT NOT NULL,
  name text NOT NULL,
  content text NOT NULL);
CREATE UNIQUE INDEX index_config_name ON config (name);

CREATE TABLE figure (
  id integer PRIMARY KEY AUTOINCREMENT NOT NULL,
  name text NOT NULL,
  content text NOT NULL);
CREATE UNIQUE INDEX index_figure_name ON figure (name);

--
-- State tables (one row per key, so the provider's insert-with-replace replaces it)
--

-- completed is a percentage 0-100, time the reading time in milliseconds.
CREATE TABLE lesson_state (
  id integer PRIMARY KEY AUTOINCREMENT NOT NULL,
  lesson_id integer NOT NULL,
  time integer NOT NULL DEFAULT 0,
  completed real NOT NULL DEFAULT 0,
  FOREIGN KEY (lesson_id) REFERENCES lesson (id));
CREATE UNIQUE INDEX index_lesson_state_lesson_id ON lesson_state (lesson_id);

CREATE TABLE question_state (
  id integer PRIMARY KEY AUTOINCREMENT NOT NULL,
  question_id integer NOT NULL,
  unit_id integer NOT NULL,
  answer_id integer NOT NULL,
  time integer NOT NULL,
  sort_order integer NOT NULL,
  FOREIGN KEY (question_id) REFERENCES question (id),
  FOREIGN KEY (answer_id) REFERENCES answer (id),
  FOREIGN KEY (unit_id) REFERENCES unit (id));
CREATE UNIQUE INDEX index_question_id_unit_id ON question_state (question_id, unit_id);

CREATE TABLE answer_state (
  id integer PRIMARY KEY AUTOINCREMENT NOT NULL,
  answer_id integer NOT NULL,
  unit_id integer NOT NULL,
  sort_order integer NOT NULL,
  state text,
  FOREIGN KEY (answer_id) REFERENCES answer (id),
  FOREIGN KEY (unit_id) REFERENCES unit (id));
CREATE UNIQUE INDEX index_answer_id_unit_id ON answer_state (answer_id, unit_id);

CREATE TABLE flashcard_state (
  id integer PRIMARY KEY AUTOINCREMENT NOT NULL,
  flashcard_id integer NOT NULL,
  saved integer NOT NULL,
  FOREIGN KEY (flashcard_id) REFERENCES flashcard (id));
CREATE UNIQUE INDEX index_flaschard_id ON flashcard_state (flashcard_id);

CREATE TABLE highlight_state (
  id integer PRIMARY KEY AUTOINCREMENT NOT NULL,
  lesson_id integer NOT NULL,
  state text,
  FOREIGN KEY (lesson_id) REFERENCES lesson (id));
CREATE UNIQUE INDEX index_hightlight_state_lesson_id ON highlight_state (lesson_id);

--
-- Course content. Unit names start with their number: the lists drop the first word.
-- Question and answer text is loaded with WebView.loadData, so it avoids '#' and '%' and uses
-- named HTML entities instead of non-ASCII characters.
--

-- Three levels: a top unit opens its subunits.
INSERT INTO config (id, name, content) VALUES (1, 'unit_levels', '3');

INSERT INTO unit (id, name, parent_id, sort_order, premium) VALUES
  (1, '1 Atoms and Elements', 0, 1, 0),
  (2, '2 Chemical Bonding', 0, 2, 0),
  (3, '3 Stoichiometry', 0, 3, 1),
  (11, '1.1 Atomic Structure', 1, 1, 0),
  (12, '1.2 The Periodic Table', 1, 2, 0),
  (21, '2.1 Ionic Bonding', 2, 1, 0),
  (22, '2.2 Covalent Bonding', 2, 2, 0),
  (31, '3.1 The Mole', 3, 1, 1),
  (32, '3.2 Balancing Equations', 3, 2, 1);

INSERT INTO lesson (id, unit_id, name, content, url, sort_order) VALUES
  (1, 0, 'What Is Chemistry?', 'Chemistry studies matter, its composition and the changes it undergoes.',
   'file:///android_asset/study/1/index.cnxml.html', 1),
  (2, 11, 'Protons, Neutrons and Electrons', 'The particles that make up an atom and how atoms of one element differ from another.',
   'file:///android_asset/study/2/index.cnxml.html', 1),
  (3, 12, 'Groups and Periods', 'How the periodic table is arranged and the trends it shows.',
   'file:///android_asset/study/3/index.cnxml.html', 1),
  (4, 21, 'Ions and Ionic Compounds', 'Electron transfer between metals and nonmetals and the formulas of ionic compounds.',
   'file:///android_asset/study/4/index.cnxml.html', 1),
  (5, 22, 'Shared Electron Pairs', 'Single, double and triple covalent bonds and bond polarity.',
   'file:///android_asset/study/5/index.cnxml.html', 1),
  (6, 31, 'Counting Particles with the Mole', 'Avogadro''s constant, molar mass and converting between mass and moles.',
   'file:///android_asset/study/6/index.cnxml.html', 1),
  (7, 32, 'Conservation of Mass in Equations', 'Balancing chemical equations with coefficients and reading mole ratios.',
   'file:///android_asset/study/7/index.cnxml.html', 1);

INSERT INTO question (id, unit_id, content) VALUES
  (1, 11, 'Which particle in an atom carries a positive charge?'),
  (2, 11, 'The atomic number of an element is equal to the number of:'),
  (3, 11, 'How many neutrons are in an atom of carbon-14 (atomic number 6)?'),
  (4, 12, 'Elements in the same group of the periodic table have the same number of:'),
  (5, 12, 'Which of these elements is a noble gas?'),
  (6, 12, 'Moving from left to right across a period, atomic radius generally:'),
  (7, 21, 'Which ion does a sodium atom form?'),
  (8, 21, 'What is the formula of magnesium chloride?'),
  (9, 21, 'Ionic bonds usually form between:'),
  (10, 22, 'How many covalent bonds does a nitrogen atom usually form?'),
  (11, 22, 'How many electrons are shared in a double bond?'),
  (12, 22, 'Which of these molecules is nonpolar?'),
  (13, 31, 'Avogadro''s constant is approximately:'),
  (14, 31, 'What is the molar mass of water, H<sub>2</sub>O? (H = 1, O = 16)'),
  (15, 31, 'How many moles are in 44 g of carbon dioxide, CO<sub>2</sub>? (C = 12, O = 16)'),
  (16, 32, 'In 2H<sub>2</sub> + O<sub>2</sub> &rarr; 2H<sub>2</sub>O, how many moles of water form from 2 mol of O<sub>2</sub>?'),
  (17, 32, 'Balance: __Al + 3O<sub>2</sub> &rarr; 2Al<sub>2</sub>O<sub>3</sub>. What is the coefficient of Al?'),
  (18, 32, 'When balancing a chemical equation you may change:');

INSERT INTO answer (id, question_id, content, correct) VALUES
  (1, 1, 'Proton', 1),
  (2, 1, 'Neutron', 0),
  (3, 1, 'Electron', 0),
  (4, 2, 'Protons in the nucleus', 1),
  (5, 2, 'Neutrons in the nucleus', 0),
  (6, 2, 'Protons plus neutrons', 0),
  (7, 2, 'Electron shells', 0),
  (8, 3, '6', 0),
  (9, 3, '8', 1),
  (10, 3, '14', 0),
  (11, 3, '20', 0),
  (12, 4, 'Valence electrons', 1),
  (13, 4, 'Neutrons', 0),
  (14, 4, 'Occupied electron shells', 0),
  (15, 4, 'Isotopes', 0),
  (16, 5, 'Argon', 1),
  (17, 5, 'Nitrogen', 0),
  (18, 5, 'Chlorine', 0),
  (19, 5, 'Sodium', 0),
  (20, 6, 'Decreases', 1),
  (21, 6, 'Increases', 0),
  (22, 6, 'Stays the same', 0),
  (23, 7, 'Na<sup>+</sup>', 1),
  (24, 7, 'Na<sup>-</sup>', 0),
  (25, 7, 'Na<sup>2+</sup>', 0),
  (26, 7, 'Na<sup>2-</sup>', 0),
  (27, 8, 'MgCl<sub>2</sub>', 1),
  (28, 8, 'MgCl', 0),
  (29, 8, 'Mg<sub>2</sub>Cl', 0),
  (30, 8, 'Mg<sub>2</sub>Cl<sub>3</sub>', 0),
  (31, 9, 'A metal and a nonmetal', 1),
  (32, 9, 'Two nonmetals', 0),
  (33, 9, 'Two noble gases', 0),
  (34, 10, '3', 1),
  (35, 10, '1', 0),
  (36, 10, '2', 0),
  (37, 10, '4', 0),
  (38, 11, '4', 1),
  (39, 11, '2', 0),
  (40, 11, '6', 0),
  (41, 11, '8', 0),
  (42, 12, 'CO<sub>2</sub>', 1),
  (43, 12, 'H<sub>2</sub>O', 0),
  (44, 12, 'NH<sub>3</sub>', 0),
  (45, 12, 'HCl', 0),
  (46, 13, '6.022 &times; 10<sup>23</sup> per mole', 1),
  (47, 13, '6.022 &times; 10<sup>-23</sup> per mole', 0),
  (48, 13, '3.00 &times; 10<sup>8</sup> per mole', 0),
  (49, 14, '18 g/mol', 1),
  (50, 14, '16 g/mol', 0),
  (51, 14, '17 g/mol', 0),
  (52, 14, '34 g/mol', 0),
  (53, 15, '1.0 mol', 1),
  (54, 15, '0.5 mol', 0),
  (55, 15, '2.0 mol', 0),
  (56, 15, '44 mol', 0),
  (57, 16, '4 mol', 1),
  (58, 16, '2 mol', 0),
  (59, 16, '1 mol', 0),
  (60, 16, '8 mol', 0),
  (61, 17, '4', 1),
  (62, 17, '2', 0),
  (63, 17, '3', 0),
  (64, 17, '6', 0),
  (65, 18, 'Only the coefficients', 1),
  (66, 18, 'Only the subscripts in the formulas', 0),
  (67, 18, 'Both coefficients and subscripts', 0);

INSERT INTO glossary (id, unit_id, name, content) VALUES
  (1, 11, 'Atom', '<p>The smallest particle of an element that keeps its chemical properties: a nucleus of protons and neutrons surrounded by electrons.</p>'),
  (2, 11, 'Atomic number', '<p>The number of protons in the nucleus of an atom (symbol <i>Z</i>). It identifies the element.</p>'),
  (3, 11, 'Isotope', '<p>Atoms of the same element with different numbers of neutrons, and so different mass numbers, e.g. carbon-12 and carbon-14.</p>'),
  (4, 12, 'Group', '<p>A vertical column of the periodic table. Its elements have the same number of valence electrons and similar chemistry.</p>'),
  (5, 12, 'Period', '<p>A horizontal row of the periodic table. Its elements have the same number of occupied electron shells.</p>'),
  (6, 21, 'Ion', '<p>An atom or group of atoms with a net electric charge from losing electrons (cation) or gaining them (anion).</p>'),
  (7, 22, 'Covalent bond', '<p>A bond formed when two atoms share one or more pairs of electrons.</p>'),
  (8, 22, 'Electronegativity', '<p>How strongly an atom attracts the shared electrons in a bond. Fluorine is the most electronegative element.</p>'),
  (9, 31, 'Mole', '<p>The amount of substance containing 6.022 &times; 10<sup>23</sup> particles (Avogadro''s constant).</p>'),
  (10, 31, 'Molar mass', '<p>The mass of one mole of a substance in grams per mole, e.g. 18 g/mol for water.</p>'),
  (11, 32, 'Coefficient', '<p>The number placed in front of a formula in a chemical equation to show how many units of it react or form.</p>');

INSERT INTO flashcard (id, unit_id, name, content) VALUES
  (1, 11, '<h2>Proton</h2>', '<p>A positively charged particle in the nucleus, with a mass of about 1 u.</p>'),
  (2, 11, '<h2>Electron</h2>', '<p>A negatively charged particle around the nucleus, about 1/1836 of the mass of a proton.</p>'),
  (3, 12, '<h2>Alkali metals</h2>', '<p>Group 1 (Li, Na, K, ...): soft, reactive metals that form 1+ ions and react with water to give hydrogen.</p>'),
  (4, 12, '<h2>Halogens</h2>', '<p>Group 17 (F, Cl, Br, I): reactive nonmetals that form 1&minus; ions.</p>'),
  (5, 21, '<h2>Cation</h2>', '<p>A positively charged ion, formed when an atom loses electrons, e.g. Na<sup>+</sup>.</p>'),
  (6, 22, '<h2>Triple bond</h2>', '<p>Three shared electron pairs between two atoms, as in N<sub>2</sub>.</p>'),
  (7, 31, '<h2>Avogadro''s constant</h2>', '<p>6.022 &times; 10<sup>23</sup> particles per mole.</p>'),
  (8, 32, '<h2>Law of conservation of mass</h2>', '<p>Mass is neither created nor destroyed in a chemical reaction, so every atom on the left of an equation appears on the right.</p>');

-- Same rows as assets/upgrade/figure.json; images live under assets/figures/.
INSERT INTO figure (id, name, content) VALUES
  (1, 'figure_atom', '<img src="figures/atom.png" alt="Atom"/><p>An atom: a small, dense nucleus of protons and neutrons surrounded by electrons in shells.</p>'),
  (2, 'figure_sodium_chloride', '<img src="figures/sodium_chloride.png" alt="Sodium chloride lattice"/><p>Sodium chloride: Na<sup>+</sup> and Cl<sup>&minus;</sup> ions alternate in a lattice.</p>'),
  (3, 'figure_water', '<img src="figures/water.png" alt="Water molecule"/><p>Water: two O&ndash;H covalent bonds at an angle of about 104.5&deg;.</p>');

COMMIT;
