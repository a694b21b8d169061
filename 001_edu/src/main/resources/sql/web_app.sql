-- The tables of the web application (002_edu/src/main/webapp): web_item under the data source
-- _config/ds/item.xml (DsWebAction, DsTreeWebAction), oa_message under _config/ds/oa/OA_消息.xml
-- (the OA message API), web_book under the Hibernate entity edu.valtarix.app.Book (DaoWebAction).
-- Re-runnable.
CREATE TABLE IF NOT EXISTS id_map (obj_name VARCHAR(64) NOT NULL PRIMARY KEY, max_id INT NOT NULL);
CREATE TABLE IF NOT EXISTS web_item (
  item_id VARCHAR(20) NOT NULL PRIMARY KEY,
  name VARCHAR(64),
  note VARCHAR(255),
  layer_code VARCHAR(100) NOT NULL,
  layer_level INT NOT NULL
);
INSERT IGNORE INTO id_map (obj_name, max_id) VALUES ('web_item', 1);
CREATE TABLE IF NOT EXISTS web_book (
  book_id VARCHAR(20) NOT NULL PRIMARY KEY,
  title VARCHAR(100),
  author VARCHAR(64)
);
-- the next id of web_book (Book.hbm.xml: generator "sequence", which SessionFactoryBean maps to
-- a table generator on a server without sequences)
CREATE TABLE IF NOT EXISTS web_book_id (next_id INT NOT NULL);
INSERT INTO web_book_id (next_id) SELECT 1 FROM DUAL WHERE NOT EXISTS (SELECT * FROM web_book_id);
-- the shipped user of the web application (user_info of sql/user_tables.sql): admin / admin
INSERT IGNORE INTO user_info (userId, userName, userPass, manageGroupId, status) VALUES ('admin', 'admin', 'admin', 'g1', 1);
-- the messages of the OA message API (data source _config/ds/oa/OA_消息.xml), their ids and the
-- message ids (DsMessageUtils) in id_map
SET NAMES utf8mb4;
CREATE TABLE IF NOT EXISTS oa_message (
  ID VARCHAR(20) NOT NULL PRIMARY KEY,
  消息ID VARCHAR(20), 类型 VARCHAR(20), 标题 VARCHAR(200), 内容 VARCHAR(4000), 优先级 VARCHAR(10),
  状态 VARCHAR(20), 方向 VARCHAR(10), 持有人ID VARCHAR(64), 持有人 VARCHAR(64),
  对话人ID VARCHAR(64), 对话人 VARCHAR(64), 发送时间 DATETIME, 接收时间 DATETIME
) DEFAULT CHARSET=utf8mb4;
INSERT IGNORE INTO id_map (obj_name, max_id) VALUES ('oa_message', 1), ('消息ID', 1);
