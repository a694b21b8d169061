-- The tables of the user data sources (classpath:/edu/valtarix/user/spi/*.xml) and the rows of
-- their ids in id_map.
CREATE TABLE IF NOT EXISTS id_map (obj_name VARCHAR(64) NOT NULL PRIMARY KEY, max_id INT NOT NULL);
CREATE TABLE IF NOT EXISTS user_info (userId VARCHAR(20) NOT NULL PRIMARY KEY, userName VARCHAR(64),
  userPass VARCHAR(64), manageGroupId VARCHAR(20), status INT);
CREATE TABLE IF NOT EXISTS user_mng_group (id VARCHAR(20) NOT NULL PRIMARY KEY, name VARCHAR(64));
CREATE TABLE IF NOT EXISTS role_info (id VARCHAR(20) NOT NULL PRIMARY KEY, name VARCHAR(64), status INT);
CREATE TABLE IF NOT EXISTS user_role_mapping (id VARCHAR(20) NOT NULL PRIMARY KEY, userId VARCHAR(20),
  roleId VARCHAR(20));
CREATE TABLE IF NOT EXISTS user_default_role (id VARCHAR(20) NOT NULL PRIMARY KEY, userId VARCHAR(20),
  roleId VARCHAR(20));
CREATE TABLE IF NOT EXISTS user_visit_log (sessionId VARCHAR(20) NOT NULL PRIMARY KEY, userId VARCHAR(20),
  remoteAddr VARCHAR(64), loginTime DATETIME, lastAccessTime DATETIME, logoutTime DATETIME);
CREATE TABLE IF NOT EXISTS user_audit (auditId VARCHAR(20) NOT NULL PRIMARY KEY, userId VARCHAR(20),
  sessionId VARCHAR(20), actor VARCHAR(64), action VARCHAR(64), targetType VARCHAR(64), target VARCHAR(255),
  actionResult VARCHAR(255), resultDetails VARCHAR(1000), auditTime DATETIME);
CREATE TABLE IF NOT EXISTS user_action_perm (id VARCHAR(20) NOT NULL PRIMARY KEY, userId VARCHAR(20),
  objType VARCHAR(64), objId VARCHAR(255), objAction VARCHAR(64));
INSERT IGNORE INTO id_map (obj_name, max_id) VALUES ('user_info', 1), ('user_mng_group', 1), ('role_info', 1),
  ('user_role_mapping', 1), ('user_default_role', 1), ('user_visit_log', 1), ('user_audit', 1),
  ('user_action_perm', 1);
