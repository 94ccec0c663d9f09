#!/usr/bin/env python3
"""Makes src/main/res/raw/location.db: the LiteOrm table City (id, city_code, belong_code,
b_city_code, city_name) with a few provinces, cities and districts. belong_code is the code of the
parent (0 for a province); b_city_code is the other code a city is looked up by (CityCache)."""
import os, sqlite3, sys

out = sys.argv[1] if len(sys.argv) > 1 else os.path.join(os.path.dirname(__file__), '..', 'src/main/res/raw/location.db')
rows = [
    # city_code, belong_code, b_city_code, city_name
    (440000, 0, 440000, '广东省'),
    (440100, 440000, 20, '广州市'),
    (440103, 440100, 440103, '荔湾区'),
    (440104, 440100, 440104, '越秀区'),
    (440300, 440000, 755, '深圳市'),
    (440304, 440300, 440304, '福田区'),
    (110000, 0, 110000, '北京市'),
    (110100, 110000, 10, '北京市'),
    (110101, 110100, 110101, '东城区'),
    (310000, 0, 310000, '上海市'),
    (310100, 310000, 21, '上海市'),
    (310101, 310100, 310101, '黄浦区'),
]
if os.path.exists(out):
    os.remove(out)
db = sqlite3.connect(out)
db.execute('CREATE TABLE City (id INTEGER PRIMARY KEY AUTOINCREMENT, city_code INTEGER, belong_code INTEGER, '
           'b_city_code INTEGER, city_name TEXT)')
db.executemany('INSERT INTO City (city_code, belong_code, b_city_code, city_name) VALUES (?, ?, ?, ?)', rows)
db.commit()
db.execute('VACUUM')
db.close()
