-- Start data of the stand-in for the app's backend (stubs/server/java/backend/BackendServer.java):
-- loaded into a fresh in-memory H2 database each time a server starts.
--
-- Seeded logins (password 123456 for all):
--   ajadmin     aj_manager   (第一机构机关 / 办公室)
--   approver    approver     (第一机构机关 / 办公室)  - 2 orders waiting for approval
--   leader      leader       (第一机构机关 / 办公室)
--   usecar      aj_usecar    (第一机构机关 / 综合科)  - applicant of most seeded orders
--   ajdiscar    aj_discar    (第一机构机关 / 办公室)
--   carmanager  car_manager  (顺达汽车服务有限公司 / 车队)
--   cardiscar   car_discar   (顺达汽车服务有限公司 / 车队)
--   driver      driver       (顺达汽车服务有限公司 / 车队) - 2 open tasks, 1 finished
--   driver2     driver       (顺达汽车服务有限公司 / 车队)
--   pending     aj_usecar    registration under review (login answers "1")
--   rejected    aj_usecar    registration rejected (login answers "2" with the reason)
--
-- States used by the tables below:
--   sys_user.status       0 active, 1 registration under review, 2 registration rejected (remarks = reason)
--   sys_office.type       1 unit (机构), 2 company (公司), 3 department (部门)
--   t_order.state         10 pending approval, 20 approved (admin side to receive), 30 received (to dispatch),
--                         40 handed to a car company, 50 received by the car company, 60 car and driver assigned,
--                         70 driver accepted, 80 departed, 90 on board, 100 to evaluate, 110 evaluated,
--                         120 rejected, 130 returned, 170 cancelled, 200 voided
--   t_order.audit_state   1 in approval, 2 approved, 3 rejected
--   order_audit.state     0 not yet this approver's turn, 1 pending, 2 approved, 3 rejected
--   order_car.state       0 handed to the car company, 1 car and driver assigned, 2 driver accepted,
--                         4 trip started, 3 trip finished, -1 rejected / declined / withdrawn
--   car_company.id is the sys_office id of that company; order_car.company_id points at it.
-- The order lists append the app's SQL fragments to queries over t_order (alias a or ord),
-- order_car (alias a) and order_audit (alias a).

CREATE TABLE sys_office (
  id VARCHAR(64) PRIMARY KEY,
  parent_id VARCHAR(64),
  name VARCHAR(100) NOT NULL,
  type CHAR(1) NOT NULL,
  sort INT DEFAULT 0
);

CREATE TABLE sys_role (
  id VARCHAR(64) PRIMARY KEY,
  name VARCHAR(100) NOT NULL,
  enname VARCHAR(50) NOT NULL,
  sort INT DEFAULT 0
);

CREATE TABLE sys_user (
  id VARCHAR(64) PRIMARY KEY,
  login_name VARCHAR(100) NOT NULL UNIQUE,
  password VARCHAR(100) NOT NULL,
  name VARCHAR(100),
  phone VARCHAR(30),
  mobile VARCHAR(30),
  photo VARCHAR(255),
  company_id VARCHAR(64),
  office_id VARCHAR(64),
  status CHAR(1) DEFAULT '0' NOT NULL,
  remarks VARCHAR(255),
  create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE sys_user_role (
  user_id VARCHAR(64) NOT NULL,
  role_id VARCHAR(64) NOT NULL,
  PRIMARY KEY (user_id, role_id)
);

CREATE TABLE sys_menu (
  id VARCHAR(64) PRIMARY KEY,
  parent_id VARCHAR(64),
  name VARCHAR(100),
  mobile_code VARCHAR(50),
  sort INT DEFAULT 0
);

CREATE TABLE car_type (
  id VARCHAR(64) PRIMARY KEY,
  type_value VARCHAR(20) NOT NULL UNIQUE,
  label VARCHAR(50) NOT NULL,
  description VARCHAR(100),
  photo VARCHAR(255),
  sort INT DEFAULT 0
);

CREATE TABLE car_company (
  id VARCHAR(64) PRIMARY KEY,
  name VARCHAR(100) NOT NULL,
  address VARCHAR(255),
  phone VARCHAR(30),
  create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE car_info (
  id VARCHAR(64) PRIMARY KEY,
  name VARCHAR(100),
  car_plate VARCHAR(20) NOT NULL,
  car_type VARCHAR(20),
  seat_num INT,
  company_id VARCHAR(64),
  driver_id VARCHAR(64),
  obd VARCHAR(64),
  state CHAR(1) DEFAULT '0',
  lat DECIMAL(10, 6),
  lng DECIMAL(10, 6),
  create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE t_order (
  id VARCHAR(64) PRIMARY KEY,
  order_no VARCHAR(32) NOT NULL,
  order_type CHAR(1) DEFAULT '0' NOT NULL,
  user_id VARCHAR(64) NOT NULL,
  company_id VARCHAR(64),
  office_id VARCHAR(64),
  car_type VARCHAR(20),
  num INT,
  go_time TIMESTAMP,
  back_time TIMESTAMP,
  by_address VARCHAR(255),
  blat DECIMAL(10, 6),
  blng DECIMAL(10, 6),
  destination VARCHAR(255),
  dlat DECIMAL(10, 6),
  dlng DECIMAL(10, 6),
  reason VARCHAR(255),
  is_car CHAR(1) DEFAULT '0',
  remarks VARCHAR(255),
  state INT NOT NULL,
  audit_state CHAR(1),
  mileage DECIMAL(10, 1),
  create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
  update_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE order_audit (
  id VARCHAR(64) PRIMARY KEY,
  order_id VARCHAR(64) NOT NULL,
  user_id VARCHAR(64) NOT NULL,
  sort INT DEFAULT 1,
  state INT NOT NULL,
  result VARCHAR(255),
  create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
  update_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE order_car (
  id VARCHAR(64) PRIMARY KEY,
  order_id VARCHAR(64) NOT NULL,
  company_id VARCHAR(64),
  car_info_id VARCHAR(64),
  driver_id VARCHAR(64),
  state INT NOT NULL,
  reason VARCHAR(255),
  create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
  update_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE order_record (
  id VARCHAR(64) PRIMARY KEY,
  order_id VARCHAR(64) NOT NULL,
  user_id VARCHAR(64),
  description VARCHAR(255),
  create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE order_evaluate (
  id VARCHAR(64) PRIMARY KEY,
  score INT NOT NULL,
  content VARCHAR(100) NOT NULL,
  sort INT DEFAULT 0
);

CREATE TABLE order_score (
  id VARCHAR(64) PRIMARY KEY,
  order_id VARCHAR(64) NOT NULL,
  user_id VARCHAR(64),
  score INT NOT NULL,
  content VARCHAR(255),
  create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE order_dimension (
  id VARCHAR(64) PRIMARY KEY,
  order_id VARCHAR(64) NOT NULL,
  evaluate_id VARCHAR(64) NOT NULL,
  yes_no CHAR(1) NOT NULL
);

CREATE TABLE oa_notify (
  id VARCHAR(64) PRIMARY KEY,
  title VARCHAR(200) NOT NULL,
  content VARCHAR(4000),
  create_by VARCHAR(64),
  create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
  del_flag CHAR(1) DEFAULT '0' NOT NULL
);

-- organisations: unit -> company -> department
INSERT INTO sys_office (id, parent_id, name, type, sort) VALUES
  ('o1', NULL, '第一机构', '1', 1),
  ('o11', 'o1', '第一机构机关', '2', 1),
  ('o111', 'o11', '办公室', '3', 1),
  ('o112', 'o11', '综合科', '3', 2),
  ('o12', 'o1', '顺达汽车服务有限公司', '2', 2),
  ('o121', 'o12', '车队', '3', 1),
  ('o13', 'o1', '安达租车有限公司', '2', 3),
  ('o131', 'o13', '车队', '3', 1),
  ('o2', NULL, '第二机构', '1', 2),
  ('o21', 'o2', '第二机构机关', '2', 1),
  ('o211', 'o21', '办公室', '3', 1);

INSERT INTO sys_role (id, name, enname, sort) VALUES
  ('r1', '单位管理员', 'aj_manager', 1),
  ('r2', '单位调度员', 'aj_discar', 2),
  ('r3', '用车人', 'aj_usecar', 3),
  ('r4', '审批人', 'approver', 4),
  ('r5', '分管领导', 'leader', 5),
  ('r6', '车队管理员', 'car_manager', 6),
  ('r7', '车队调度员', 'car_discar', 7),
  ('r8', '司机', 'driver', 8);

INSERT INTO sys_user (id, login_name, password, name, phone, mobile, company_id, office_id, status, remarks, create_date) VALUES
  ('u01', 'ajadmin', '123456', '张管理', '13800000001', '13800000001', 'o11', 'o111', '0', NULL, TIMESTAMP '2025-01-02 09:00:00'),
  ('u02', 'approver', '123456', '李审批', '13800000002', '13800000002', 'o11', 'o111', '0', NULL, TIMESTAMP '2025-01-02 09:00:00'),
  ('u03', 'leader', '123456', '王领导', '13800000003', '13800000003', 'o11', 'o111', '0', NULL, TIMESTAMP '2025-01-02 09:00:00'),
  ('u04', 'usecar', '123456', '赵用车', '13800000004', '13800000004', 'o11', 'o112', '0', NULL, TIMESTAMP '2025-01-02 09:00:00'),
  ('u05', 'ajdiscar', '123456', '钱调度', '13800000005', '13800000005', 'o11', 'o111', '0', NULL, TIMESTAMP '2025-01-02 09:00:00'),
  ('u06', 'carmanager', '123456', '孙车管', '13800000006', '13800000006', 'o12', 'o121', '0', NULL, TIMESTAMP '2025-01-02 09:00:00'),
  ('u07', 'cardiscar', '123456', '周车调', '13800000007', '13800000007', 'o12', 'o121', '0', NULL, TIMESTAMP '2025-01-02 09:00:00'),
  ('u08', 'driver', '123456', '吴司机', '13800000008', '13800000008', 'o12', 'o121', '0', NULL, TIMESTAMP '2025-01-02 09:00:00'),
  ('u09', 'driver2', '123456', '郑司机', '13800000009', '13800000009', 'o12', 'o121', '0', NULL, TIMESTAMP '2025-01-02 09:00:00'),
  ('u10', 'pending', '123456', '冯待审', '13800000010', '13800000010', 'o11', 'o112', '1', NULL, TIMESTAMP '2025-03-01 10:00:00'),
  ('u11', 'rejected', '123456', '陈驳回', '13800000011', '13800000011', 'o11', 'o112', '2', '所属部门填写有误，请重新注册', TIMESTAMP '2025-03-01 10:00:00');

INSERT INTO sys_user_role (user_id, role_id) VALUES
  ('u01', 'r1'), ('u02', 'r4'), ('u03', 'r5'), ('u04', 'r3'), ('u05', 'r2'),
  ('u06', 'r6'), ('u07', 'r7'), ('u08', 'r8'), ('u09', 'r8'), ('u10', 'r3'), ('u11', 'r3');

INSERT INTO sys_menu (id, parent_id, name, mobile_code, sort) VALUES
  ('m1', NULL, '出行服务', 'cxfw', 1),
  ('m11', 'm1', '发起申请', 'fqsq', 1),
  ('m12', 'm1', '我的订单', 'wddd', 2);

INSERT INTO car_type (id, type_value, label, description, photo, sort) VALUES
  ('t0', '0', '小轿车', '小轿车', '/static/cartype/0.png', 0),
  ('t1', '1', '商务车', '商务车', '/static/cartype/1.png', 1),
  ('t2', '2', '越野车', '越野车', '/static/cartype/2.png', 2),
  ('t3', '3', '中巴车', '中巴车', '/static/cartype/3.png', 3),
  ('t4', '4', '大巴车', '大巴车', '/static/cartype/4.png', 4),
  ('t5', '5', '电动汽车', '电动汽车', '/static/cartype/5.png', 5);

INSERT INTO car_company (id, name, address, phone, create_date) VALUES
  ('o12', '顺达汽车服务有限公司', '示例市中山路100号', '01000000012', TIMESTAMP '2024-06-01 09:00:00'),
  ('o13', '安达租车有限公司', '示例市解放路200号', '01000000013', TIMESTAMP '2024-08-01 09:00:00');

INSERT INTO car_info (id, name, car_plate, car_type, seat_num, company_id, driver_id, obd, state, lat, lng, create_date) VALUES
  ('v01', '大众帕萨特', '京A12345', '0', 5, 'o12', 'u08', 'obd0001', '0', 39.915000, 116.404000, TIMESTAMP '2024-06-02 09:00:00'),
  ('v02', '别克GL8', '京A23456', '1', 7, 'o12', 'u09', 'obd0002', '0', 39.920000, 116.410000, TIMESTAMP '2024-06-02 09:00:00'),
  ('v03', '丰田考斯特', '京B34567', '3', 19, 'o13', NULL, 'obd0003', '0', 39.930000, 116.420000, TIMESTAMP '2024-08-02 09:00:00');

INSERT INTO t_order (id, order_no, order_type, user_id, company_id, office_id, car_type, num, go_time, back_time,
    by_address, blat, blng, destination, dlat, dlng, reason, is_car, remarks, state, audit_state, mileage, create_date, update_date) VALUES
  ('ord01', 'YC202503100900001', '0', 'u04', 'o11', 'o112', '0', 2, TIMESTAMP '2025-03-12 09:00:00', TIMESTAMP '2025-03-12 17:00:00',
    '第一机构机关', 39.915000, 116.404000, '示例市会展中心', 39.960000, 116.460000, '参加行业会议', '0', NULL, 10, '1', NULL, TIMESTAMP '2025-03-10 09:00:00', TIMESTAMP '2025-03-10 09:00:00'),
  ('ord02', 'YC202503100930002', '0', 'u03', 'o11', 'o111', '1', 4, TIMESTAMP '2025-03-13 08:30:00', TIMESTAMP '2025-03-13 18:00:00',
    '第一机构机关', 39.915000, 116.404000, '示例县工业园', 40.010000, 116.520000, '调研检查', '0', NULL, 10, '1', NULL, TIMESTAMP '2025-03-10 09:30:00', TIMESTAMP '2025-03-10 09:30:00'),
  ('ord03', 'YC202503090900003', '0', 'u04', 'o11', 'o112', '0', 1, TIMESTAMP '2025-03-11 14:00:00', TIMESTAMP '2025-03-11 16:00:00',
    '第一机构机关', 39.915000, 116.404000, '示例市档案馆', 39.930000, 116.390000, '报送材料', '0', NULL, 20, '2', NULL, TIMESTAMP '2025-03-09 09:00:00', TIMESTAMP '2025-03-09 11:00:00'),
  ('ord04', 'YC202503080900004', '0', 'u04', 'o11', 'o112', '0', 3, TIMESTAMP '2025-03-11 09:00:00', TIMESTAMP '2025-03-11 12:00:00',
    '第一机构机关', 39.915000, 116.404000, '示例市火车站', 39.900000, 116.420000, '接站', '0', NULL, 30, '2', NULL, TIMESTAMP '2025-03-08 09:00:00', TIMESTAMP '2025-03-08 14:00:00'),
  ('ord05', 'YC202503070900005', '0', 'u04', 'o11', 'o112', '1', 5, TIMESTAMP '2025-03-11 10:00:00', TIMESTAMP '2025-03-11 15:00:00',
    '第一机构机关', 39.915000, 116.404000, '示例市第二机构', 39.940000, 116.440000, '工作对接', '0', NULL, 40, '2', NULL, TIMESTAMP '2025-03-07 09:00:00', TIMESTAMP '2025-03-07 15:00:00'),
  ('ord06', 'YC202503060900006', '0', 'u04', 'o11', 'o112', '0', 2, TIMESTAMP '2025-03-10 13:00:00', TIMESTAMP '2025-03-10 17:00:00',
    '第一机构机关', 39.915000, 116.404000, '示例市体育中心', 39.950000, 116.380000, '活动保障', '0', NULL, 60, '2', NULL, TIMESTAMP '2025-03-06 09:00:00', TIMESTAMP '2025-03-06 16:00:00'),
  ('ord07', 'YC202503050900007', '0', 'u04', 'o11', 'o112', '0', 1, TIMESTAMP '2025-03-09 08:00:00', TIMESTAMP '2025-03-09 12:00:00',
    '第一机构机关', 39.915000, 116.404000, '示例市机场', 40.080000, 116.600000, '送机', '0', NULL, 80, '2', NULL, TIMESTAMP '2025-03-05 09:00:00', TIMESTAMP '2025-03-09 07:40:00'),
  ('ord08', 'YC202503010900008', '0', 'u04', 'o11', 'o112', '0', 2, TIMESTAMP '2025-03-03 09:00:00', TIMESTAMP '2025-03-03 11:30:00',
    '第一机构机关', 39.915000, 116.404000, '示例市图书馆', 39.925000, 116.395000, '查阅资料', '0', NULL, 110, '2', 18.5, TIMESTAMP '2025-03-01 09:00:00', TIMESTAMP '2025-03-03 12:00:00'),
  ('ord09', 'YC202503020900009', '0', 'u04', 'o11', 'o112', '2', 3, TIMESTAMP '2025-03-04 09:00:00', TIMESTAMP '2025-03-04 18:00:00',
    '第一机构机关', 39.915000, 116.404000, '示例山风景区', 40.200000, 116.200000, '外出考察', '0', NULL, 120, '3', NULL, TIMESTAMP '2025-03-02 09:00:00', TIMESTAMP '2025-03-02 15:00:00'),
  ('ord10', 'YC202503030900010', '0', 'u03', 'o11', 'o111', '0', 1, TIMESTAMP '2025-03-05 09:00:00', TIMESTAMP '2025-03-05 10:00:00',
    '第一机构机关', 39.915000, 116.404000, '示例市政务中心', 39.935000, 116.415000, '办理业务', '0', NULL, 170, '2', NULL, TIMESTAMP '2025-03-03 09:00:00', TIMESTAMP '2025-03-04 09:00:00'),
  ('ord11', 'YC202503040900011', '0', 'u04', 'o11', 'o112', '0', 2, TIMESTAMP '2025-03-11 08:00:00', TIMESTAMP '2025-03-11 11:00:00',
    '第一机构机关', 39.915000, 116.404000, '示例市第一中学', 39.905000, 116.430000, '走访调研', '0', NULL, 50, '2', NULL, TIMESTAMP '2025-03-04 09:00:00', TIMESTAMP '2025-03-05 10:00:00'),
  ('ord12', 'YC202503040930012', '0', 'u03', 'o11', 'o111', '1', 4, TIMESTAMP '2025-03-12 14:00:00', TIMESTAMP '2025-03-12 18:00:00',
    '第一机构机关', 39.915000, 116.404000, '示例市开发区', 39.870000, 116.500000, '项目检查', '0', NULL, 70, '2', NULL, TIMESTAMP '2025-03-04 09:30:00', TIMESTAMP '2025-03-06 10:00:00');

INSERT INTO order_audit (id, order_id, user_id, sort, state, result, create_date, update_date) VALUES
  ('a01', 'ord01', 'u02', 1, 1, NULL, TIMESTAMP '2025-03-10 09:00:00', TIMESTAMP '2025-03-10 09:00:00'),
  ('a02', 'ord02', 'u02', 1, 1, NULL, TIMESTAMP '2025-03-10 09:30:00', TIMESTAMP '2025-03-10 09:30:00'),
  ('a03', 'ord03', 'u02', 1, 2, NULL, TIMESTAMP '2025-03-09 09:00:00', TIMESTAMP '2025-03-09 11:00:00'),
  ('a04', 'ord04', 'u02', 1, 2, NULL, TIMESTAMP '2025-03-08 09:00:00', TIMESTAMP '2025-03-08 10:00:00'),
  ('a05', 'ord05', 'u02', 1, 2, NULL, TIMESTAMP '2025-03-07 09:00:00', TIMESTAMP '2025-03-07 10:00:00'),
  ('a06', 'ord06', 'u02', 1, 2, NULL, TIMESTAMP '2025-03-06 09:00:00', TIMESTAMP '2025-03-06 10:00:00'),
  ('a07', 'ord07', 'u02', 1, 2, NULL, TIMESTAMP '2025-03-05 09:00:00', TIMESTAMP '2025-03-05 10:00:00'),
  ('a08', 'ord08', 'u02', 1, 2, NULL, TIMESTAMP '2025-03-01 09:00:00', TIMESTAMP '2025-03-01 10:00:00'),
  ('a09', 'ord09', 'u02', 1, 3, '用车事由不充分', TIMESTAMP '2025-03-02 09:00:00', TIMESTAMP '2025-03-02 15:00:00'),
  ('a10', 'ord10', 'u02', 1, 2, NULL, TIMESTAMP '2025-03-03 09:00:00', TIMESTAMP '2025-03-03 10:00:00'),
  ('a11', 'ord11', 'u02', 1, 2, NULL, TIMESTAMP '2025-03-04 09:00:00', TIMESTAMP '2025-03-04 10:00:00'),
  ('a12', 'ord12', 'u02', 1, 2, NULL, TIMESTAMP '2025-03-04 09:30:00', TIMESTAMP '2025-03-04 10:00:00');

INSERT INTO order_car (id, order_id, company_id, car_info_id, driver_id, state, reason, create_date, update_date) VALUES
  ('oc05', 'ord05', 'o12', NULL, NULL, 0, NULL, TIMESTAMP '2025-03-07 15:00:00', TIMESTAMP '2025-03-07 15:00:00'),
  ('oc06', 'ord06', 'o12', 'v01', 'u08', 1, NULL, TIMESTAMP '2025-03-06 14:00:00', TIMESTAMP '2025-03-06 16:00:00'),
  ('oc07', 'ord07', 'o12', 'v01', 'u08', 4, NULL, TIMESTAMP '2025-03-05 14:00:00', TIMESTAMP '2025-03-09 07:40:00'),
  ('oc08', 'ord08', 'o12', 'v01', 'u08', 3, NULL, TIMESTAMP '2025-03-01 14:00:00', TIMESTAMP '2025-03-03 12:00:00'),
  ('oc11', 'ord11', 'o12', NULL, NULL, 0, NULL, TIMESTAMP '2025-03-04 14:00:00', TIMESTAMP '2025-03-05 10:00:00'),
  ('oc12', 'ord12', 'o12', 'v02', 'u09', 2, NULL, TIMESTAMP '2025-03-05 14:00:00', TIMESTAMP '2025-03-06 10:00:00');

INSERT INTO order_record (id, order_id, user_id, description, create_date) VALUES
  ('rc0101', 'ord01', 'u04', '赵用车提交了用车申请', TIMESTAMP '2025-03-10 09:00:00'),
  ('rc0201', 'ord02', 'u03', '王领导提交了用车申请', TIMESTAMP '2025-03-10 09:30:00'),
  ('rc0301', 'ord03', 'u04', '赵用车提交了用车申请', TIMESTAMP '2025-03-09 09:00:00'),
  ('rc0302', 'ord03', 'u02', '李审批审批通过', TIMESTAMP '2025-03-09 11:00:00'),
  ('rc0401', 'ord04', 'u04', '赵用车提交了用车申请', TIMESTAMP '2025-03-08 09:00:00'),
  ('rc0402', 'ord04', 'u02', '李审批审批通过', TIMESTAMP '2025-03-08 10:00:00'),
  ('rc0403', 'ord04', 'u01', '张管理接收了订单', TIMESTAMP '2025-03-08 14:00:00'),
  ('rc0501', 'ord05', 'u04', '赵用车提交了用车申请', TIMESTAMP '2025-03-07 09:00:00'),
  ('rc0502', 'ord05', 'u02', '李审批审批通过', TIMESTAMP '2025-03-07 10:00:00'),
  ('rc0503', 'ord05', 'u01', '张管理接收了订单', TIMESTAMP '2025-03-07 14:00:00'),
  ('rc0504', 'ord05', 'u01', '张管理将订单指派给顺达汽车服务有限公司', TIMESTAMP '2025-03-07 15:00:00'),
  ('rc0601', 'ord06', 'u04', '赵用车提交了用车申请', TIMESTAMP '2025-03-06 09:00:00'),
  ('rc0602', 'ord06', 'u02', '李审批审批通过', TIMESTAMP '2025-03-06 10:00:00'),
  ('rc0603', 'ord06', 'u01', '张管理指派了车辆京A12345，司机吴司机', TIMESTAMP '2025-03-06 16:00:00'),
  ('rc0701', 'ord07', 'u04', '赵用车提交了用车申请', TIMESTAMP '2025-03-05 09:00:00'),
  ('rc0702', 'ord07', 'u02', '李审批审批通过', TIMESTAMP '2025-03-05 10:00:00'),
  ('rc0703', 'ord07', 'u07', '周车调指派了车辆京A12345，司机吴司机', TIMESTAMP '2025-03-05 14:00:00'),
  ('rc0704', 'ord07', 'u08', '吴司机接受了任务', TIMESTAMP '2025-03-05 15:00:00'),
  ('rc0705', 'ord07', 'u08', '吴司机已发车', TIMESTAMP '2025-03-09 07:40:00'),
  ('rc0801', 'ord08', 'u04', '赵用车提交了用车申请', TIMESTAMP '2025-03-01 09:00:00'),
  ('rc0802', 'ord08', 'u02', '李审批审批通过', TIMESTAMP '2025-03-01 10:00:00'),
  ('rc0803', 'ord08', 'u07', '周车调指派了车辆京A12345，司机吴司机', TIMESTAMP '2025-03-01 14:00:00'),
  ('rc0804', 'ord08', 'u04', '赵用车已上车', TIMESTAMP '2025-03-03 09:05:00'),
  ('rc0805', 'ord08', 'u04', '赵用车已还车，里程18.5公里', TIMESTAMP '2025-03-03 11:40:00'),
  ('rc0806', 'ord08', 'u04', '赵用车评价了本次行程', TIMESTAMP '2025-03-03 12:00:00'),
  ('rc0901', 'ord09', 'u04', '赵用车提交了用车申请', TIMESTAMP '2025-03-02 09:00:00'),
  ('rc0902', 'ord09', 'u02', '李审批驳回：用车事由不充分', TIMESTAMP '2025-03-02 15:00:00'),
  ('rc1001', 'ord10', 'u03', '王领导提交了用车申请', TIMESTAMP '2025-03-03 09:00:00'),
  ('rc1002', 'ord10', 'u02', '李审批审批通过', TIMESTAMP '2025-03-03 10:00:00'),
  ('rc1003', 'ord10', 'u03', '王领导取消了申请：行程取消', TIMESTAMP '2025-03-04 09:00:00'),
  ('rc1101', 'ord11', 'u04', '赵用车提交了用车申请', TIMESTAMP '2025-03-04 09:00:00'),
  ('rc1102', 'ord11', 'u02', '李审批审批通过', TIMESTAMP '2025-03-04 10:00:00'),
  ('rc1103', 'ord11', 'u01', '张管理将订单指派给顺达汽车服务有限公司', TIMESTAMP '2025-03-04 14:00:00'),
  ('rc1104', 'ord11', 'u06', '孙车管接收了订单', TIMESTAMP '2025-03-05 10:00:00'),
  ('rc1201', 'ord12', 'u03', '王领导提交了用车申请', TIMESTAMP '2025-03-04 09:30:00'),
  ('rc1202', 'ord12', 'u02', '李审批审批通过', TIMESTAMP '2025-03-04 10:00:00'),
  ('rc1203', 'ord12', 'u07', '周车调指派了车辆京A23456，司机郑司机', TIMESTAMP '2025-03-05 14:00:00'),
  ('rc1204', 'ord12', 'u09', '郑司机接受了任务', TIMESTAMP '2025-03-06 10:00:00');

INSERT INTO order_evaluate (id, score, content, sort) VALUES
  ('e01', 5, '准时到达', 1), ('e02', 5, '车内整洁', 2), ('e03', 5, '服务热情', 3),
  ('e04', 4, '驾驶平稳', 1), ('e05', 4, '路线熟悉', 2),
  ('e06', 3, '车内有异味', 1), ('e07', 3, '稍有迟到', 2),
  ('e08', 2, '迟到严重', 1), ('e09', 2, '态度一般', 2),
  ('e10', 1, '态度恶劣', 1), ('e11', 1, '危险驾驶', 2);

INSERT INTO order_score (id, order_id, user_id, score, content, create_date) VALUES
  ('s08', 'ord08', 'u04', 5, '司机准时，服务很好', TIMESTAMP '2025-03-03 12:00:00');

INSERT INTO order_dimension (id, order_id, evaluate_id, yes_no) VALUES
  ('d0801', 'ord08', 'e01', '1'), ('d0802', 'ord08', 'e02', '1'), ('d0803', 'ord08', 'e03', '0');

INSERT INTO oa_notify (id, title, content, create_by, create_date, del_flag) VALUES
  ('n01', '关于春节期间公务用车安排的通知', '春节期间公务用车须提前三天提交申请，经审批后统一调度。', 'u01', TIMESTAMP '2025-01-20 09:00:00', '0'),
  ('n02', '关于规范公务用车申请流程的通知', '即日起公务用车一律通过手机端提交申请，审批通过后由单位统一派车。', 'u01', TIMESTAMP '2025-03-01 09:00:00', '0'),
  ('n03', '车辆年检安排', '3月下旬将对全部车辆进行年检，届时请各车队合理安排用车。', 'u01', TIMESTAMP '2025-03-10 09:00:00', '0');

-- notices as published from the app (end date, link, sort) and their attachment files,
-- served by GET file/downloadFile?attachId=<id> (api/getConfig "file.upload.url" + "/downloadFile").
ALTER TABLE oa_notify ADD COLUMN end_date TIMESTAMP;
ALTER TABLE oa_notify ADD COLUMN link VARCHAR(255);
ALTER TABLE oa_notify ADD COLUMN sort INT;

CREATE TABLE oa_notify_file (
  id VARCHAR(64) PRIMARY KEY,
  notify_id VARCHAR(64) NOT NULL,
  attach_name VARCHAR(255) NOT NULL,
  data VARBINARY(1000000) NOT NULL,
  sort INT DEFAULT 0
);

INSERT INTO oa_notify_file (id, notify_id, attach_name, data, sort) VALUES
  ('f0201', 'n02', '用车申请流程.png', X'89504E470D0A1A0A0000000D4948445200000008000000060802000000716748AC000000114944415478DA6390EB788A15310CA404008F314A11AC7F76C30000000049454E44AE426082', 1),
  ('f0202', 'n02', '公务用车管理办法.txt', STRINGTOUTF8('第一条 公务用车须通过手机端提交申请。' || CHAR(10) || '第二条 申请经审批通过后由单位统一派车。' || CHAR(10)), 2),
  ('f0203', 'n02', '各单位用车联系人.csv', STRINGTOUTF8('单位,联系人,电话' || CHAR(10) || '办公室,王主任,8001' || CHAR(10)), 3);

-- codes sent to phones, uploaded files, config and feedback
--   sms_code    the codes api/sendMsg "sends" (no SMS leaves the server); veryanzheng checks the newest of a phone
--   sys_file    uploaded files (avatars, feedback pictures), served back by GET on their path (RequestUrl3 + path);
--               code = the number a feedback's pictures are uploaded under, question_id = that feedback
--   sys_config  api/getConfig; a value starting with "/" is a path on this server, answered as its full address
--   t_question  feedback (orderApi/addQuestion): type 1 suggestion, 2 question; files = the names of its pictures
-- Registration (hr/perZhuce) stores the phone as login name and phone, the department as office, its company as
-- company, status 1 (under review); hr/deletePer removes a rejected one.
CREATE TABLE sms_code (
  id INT GENERATED BY DEFAULT AS IDENTITY PRIMARY KEY,
  phone VARCHAR(30) NOT NULL,
  code VARCHAR(10) NOT NULL,
  create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE sys_file (
  id VARCHAR(64) PRIMARY KEY,
  name VARCHAR(255) NOT NULL,
  path VARCHAR(255) NOT NULL UNIQUE,
  code VARCHAR(20),
  question_id VARCHAR(64),
  content BLOB NOT NULL,
  create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE sys_config (
  config_key VARCHAR(100) PRIMARY KEY,
  config_value VARCHAR(255)
);

CREATE TABLE t_question (
  id VARCHAR(64) PRIMARY KEY,
  user_id VARCHAR(64) NOT NULL,
  type CHAR(1),
  content VARCHAR(2000),
  files VARCHAR(2000),
  create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);

INSERT INTO sys_config (config_key, config_value) VALUES
  ('file.upload.url', '/file');

-- passenger trips
--   obd_rtsl   the last position each car's OBD device reported (car_info.obd = macid), read by the trip panel
--   car_apply  applications of the older form (applyInsert)
CREATE TABLE obd_rtsl (
  macid VARCHAR(64) PRIMARY KEY,
  lat DECIMAL(10, 6),
  lng DECIMAL(10, 6),
  direction INT DEFAULT 0,
  gps_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE car_apply (
  id VARCHAR(64) PRIMARY KEY,
  per_no VARCHAR(100),
  per_name VARCHAR(100),
  org_id VARCHAR(64),
  org_name VARCHAR(100),
  vehicle_type VARCHAR(50),
  per_num INT,
  trip_date TIMESTAMP,
  return_date TIMESTAMP,
  out_place VARCHAR(255),
  cause VARCHAR(255),
  remarks VARCHAR(255),
  approval_per_no VARCHAR(255),
  approval VARCHAR(255),
  create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);

INSERT INTO obd_rtsl (macid, lat, lng, direction, gps_time) VALUES
  ('obd0001', 39.925000, 116.392000, 135, TIMESTAMP '2025-03-09 07:50:00'),
  ('obd0002', 39.920000, 116.410000, 0, TIMESTAMP '2025-03-06 10:00:00'),
  ('obd0003', 39.930000, 116.420000, 0, TIMESTAMP '2025-03-01 10:00:00');

-- the violation query and report, OBD trip records (trip report, driving evaluation, OBD report),
-- rating items, and users added by an administrator.
--   wz_lstype, wz_carorg: the vehicle types and the plate prefixes (with their authority's code) of the violation query.
--   violation: traffic violations by plate (lsprefix + lsnum); price is the fine in yuan, score the points;
--     status 未处理 (unhandled) / 已处理 (handled).
--   obd_trip: one trip of a vehicle as its OBD device reports it: mileage and over_speed (km driven over the
--     limit) in 1/100 km, avg_speed and max_speed in km/h, warm_up in s, idle in % of the trip, hard_accel,
--     hard_brake and sharp_turn counted, normal_rev the seconds without over-revving. Trips are dated relative
--     to the start of the server (the day / week / month and 7-day views); the vehicle's driver drove them.
--   score_item: the rating items of trip evaluations; status 启用 (enabled) / 停用 (disabled).
--   A user added by an administrator (hr/addPer) is active at once; the login name is the phone, the password 123456.
CREATE TABLE wz_lstype (
  code VARCHAR(10) PRIMARY KEY,
  name VARCHAR(50) NOT NULL,
  sort INT DEFAULT 0
);

CREATE TABLE wz_carorg (
  lsprefix VARCHAR(10) PRIMARY KEY,
  carorg VARCHAR(50) NOT NULL,
  province VARCHAR(50),
  sort INT DEFAULT 0
);

CREATE TABLE violation (
  id VARCHAR(64) PRIMARY KEY,
  lsprefix VARCHAR(10) NOT NULL,
  lsnum VARCHAR(20) NOT NULL,
  time TIMESTAMP NOT NULL,
  province VARCHAR(50),
  city VARCHAR(50),
  town VARCHAR(50),
  address VARCHAR(255),
  content VARCHAR(255),
  legalnum VARCHAR(20),
  price INT,
  score INT,
  agency VARCHAR(100),
  status VARCHAR(10) NOT NULL
);

CREATE TABLE obd_trip (
  id VARCHAR(64) PRIMARY KEY,
  car_info_id VARCHAR(64) NOT NULL,
  apply_code VARCHAR(32),
  start_time TIMESTAMP NOT NULL,
  mileage INT,
  over_speed INT,
  avg_speed INT,
  max_speed INT,
  warm_up INT,
  idle INT,
  hard_accel INT,
  hard_brake INT,
  sharp_turn INT,
  normal_rev INT
);

CREATE TABLE score_item (
  id VARCHAR(64) PRIMARY KEY,
  describe VARCHAR(100) NOT NULL,
  status VARCHAR(10) NOT NULL,
  sort INT DEFAULT 0
);

INSERT INTO wz_lstype (code, name, sort) VALUES
  ('01', '大型汽车', 1), ('02', '小型汽车', 2), ('51', '大型新能源汽车', 3), ('52', '小型新能源汽车', 4);

INSERT INTO wz_carorg (lsprefix, carorg, province, sort) VALUES
  ('京', 'beijing', '北京', 1), ('沪', 'shanghai', '上海', 2), ('粤', 'guangdong', '广东', 3), ('川', 'sichuan', '四川', 4);

INSERT INTO violation (id, lsprefix, lsnum, time, province, city, town, address, content, legalnum, price, score, agency, status) VALUES
  ('w01', '京', 'A12345', TIMESTAMP '2025-03-05 08:30:00', '北京', '北京市', '朝阳区', '建国路与东三环路口', '机动车违反禁令标志指示的', '1344', 200, 3, '朝阳交通支队', '未处理'),
  ('w02', '京', 'A12345', TIMESTAMP '2025-03-12 17:45:00', '北京', '北京市', '海淀区', '中关村大街', '机动车违反规定停放、临时停车的', '1039', 200, 0, '海淀交通支队', '已处理'),
  ('w03', '京', 'A23456', TIMESTAMP '2025-03-20 09:10:00', '北京', '北京市', '东城区', '东长安街', '机动车超过规定时速未达20%的', '1352', 200, 3, '东城交通支队', '未处理'),
  ('w04', '京', 'B34567', TIMESTAMP '2025-02-18 14:20:00', '北京', '北京市', '西城区', '西二环路', '机动车不按规定车道行驶的', '1208', 100, 3, '西城交通支队', '已处理'),
  ('w05', '京', 'A12345', TIMESTAMP '2025-04-02 10:05:00', '北京', '北京市', '丰台区', '南三环西路', '机动车通过路口遇停止信号时越过停止线的', '1625', 200, 6, '丰台交通支队', '未处理');

INSERT INTO obd_trip (id, car_info_id, apply_code, start_time, mileage, over_speed, avg_speed, max_speed, warm_up, idle,
    hard_accel, hard_brake, sharp_turn, normal_rev) VALUES
  ('tr01', 'v01', 'PC0001', DATEADD('HOUR', -2, LOCALTIMESTAMP), 1850, 120, 42, 86, 40, 10, 1, 2, 0, 1500),
  ('tr02', 'v01', 'PC0002', DATEADD('HOUR', -27, LOCALTIMESTAMP), 3260, 0, 55, 92, 60, 20, 3, 1, 1, 2100),
  ('tr03', 'v01', 'PC0003', DATEADD('HOUR', -72, LOCALTIMESTAMP), 1200, 50, 38, 70, 50, 15, 2, 0, 2, 1100),
  ('tr04', 'v01', 'PC0004', DATEADD('DAY', -10, LOCALTIMESTAMP), 5600, 300, 60, 110, 30, 5, 0, 1, 1, 3300),
  ('tr05', 'v02', 'PC0005', DATEADD('DAY', -5, LOCALTIMESTAMP), 2400, 0, 45, 80, 90, 30, 4, 3, 2, 1800),
  ('tr06', 'v02', 'PC0006', DATEADD('DAY', -20, LOCALTIMESTAMP), 8000, 500, 65, 120, 20, 8, 1, 1, 0, 4400),
  ('tr07', 'v03', 'PC0007', DATEADD('DAY', -40, LOCALTIMESTAMP), 15000, 900, 70, 115, 45, 12, 2, 2, 3, 7000);

INSERT INTO score_item (id, describe, status, sort) VALUES
  ('si1', '车辆整洁', '启用', 1), ('si2', '准时到达', '启用', 2), ('si3', '服务态度', '启用', 3), ('si4', '驾驶平稳', '停用', 4);


-- vehicles, car companies, drivers, OBD faults, dispatch records and dispatchers
--   car_info.name is the brand, car_info.obd the device (equipment) number, car_info.car_type the car type
--     (car_type.type_value, shown by its label); car_info.use_type is a vehicle_type name; use_status 启用 / 停用.
--   A vehicle is 行驶中 (driving) while a dispatch record of it is 行驶中 or an order_car of it is 4 (trip started),
--     else 停驶; a vehicle "passed inspection" while its effective_date lies ahead.
--   car_company.validity: the last day of the contract; a company shows for the years from create_date to validity.
--   car_driver: the licence of a driver (a sys_user with the role driver); a driver's number (driverNo) is his mobile.
--   obd_fault.grade: 致命, 严重, 一般, 轻微 (fatal, serious, ordinary, minor).
--   drive_event.kind: 急刹车, 急加速, 急转弯, 疲劳驾驶.
--   dispatch_record.status: 待派车 (waiting), 已派车 (dispatched), 行驶中 (driving), 已完成 (returned).
--   Faults and dispatch records are dated relative to the start of the server (the day and 30-day views);
--   PC000001 is dispatched at the start, so it counts as today's.
ALTER TABLE car_company ADD COLUMN validity DATE;
ALTER TABLE sys_office ADD COLUMN address VARCHAR(255);
ALTER TABLE car_info ADD COLUMN use_type VARCHAR(50);
ALTER TABLE car_info ADD COLUMN frame VARCHAR(50);
ALTER TABLE car_info ADD COLUMN engine VARCHAR(50);
ALTER TABLE car_info ADD COLUMN mileage INT;
ALTER TABLE car_info ADD COLUMN maintain INT;
ALTER TABLE car_info ADD COLUMN register_date TIMESTAMP;
ALTER TABLE car_info ADD COLUMN effective_date TIMESTAMP;
ALTER TABLE car_info ADD COLUMN department VARCHAR(100);
ALTER TABLE car_info ADD COLUMN use_status VARCHAR(10) DEFAULT '启用';
ALTER TABLE car_info ADD COLUMN driver_telephone VARCHAR(20);

CREATE TABLE vehicle_type (
  id VARCHAR(64) PRIMARY KEY,
  name VARCHAR(50) NOT NULL,
  sort INT DEFAULT 0
);

CREATE TABLE car_driver (
  user_id VARCHAR(64) PRIMARY KEY,
  license_no VARCHAR(30),
  archives VARCHAR(30),
  end_date DATE,
  score INT DEFAULT 0
);

CREATE TABLE obd_fault (
  id VARCHAR(64) PRIMARY KEY,
  car_info_id VARCHAR(64) NOT NULL,
  grade VARCHAR(10) NOT NULL,
  code VARCHAR(20),
  description VARCHAR(255),
  reason VARCHAR(255),
  proposal VARCHAR(255),
  add_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE drive_event (
  id VARCHAR(64) PRIMARY KEY,
  car_info_id VARCHAR(64),
  driver_id VARCHAR(64) NOT NULL,
  kind VARCHAR(10) NOT NULL,
  add_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE dispatcher (
  id VARCHAR(64) PRIMARY KEY,
  per_no VARCHAR(30) NOT NULL,
  per_name VARCHAR(100) NOT NULL,
  org_id VARCHAR(64),
  org_name VARCHAR(100),
  control_org_id VARCHAR(64),
  control_org_name VARCHAR(100),
  company_id VARCHAR(64),
  company_name VARCHAR(100),
  create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE dispatch_record (
  id VARCHAR(64) PRIMARY KEY,
  apply_code VARCHAR(32) NOT NULL,
  car_info_id VARCHAR(64),
  driver_id VARCHAR(64),
  dispatcher_id VARCHAR(64),
  per_name VARCHAR(100),
  org_name VARCHAR(100),
  per_num INT,
  trip_date TIMESTAMP,
  return_date TIMESTAMP,
  starting VARCHAR(255),
  out_place VARCHAR(255),
  cause VARCHAR(255),
  remarks VARCHAR(255),
  status VARCHAR(10) NOT NULL,
  dispatch_date TIMESTAMP,
  mileage DECIMAL(10, 1),
  over_mileage DECIMAL(10, 1),
  avg_speed INT,
  max_speed INT,
  fee DECIMAL(10, 1),
  score INT,
  create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);

UPDATE car_company SET validity = DATEADD('YEAR', 3, CURRENT_DATE) WHERE id = 'o12';
UPDATE car_company SET validity = DATEADD('YEAR', -1, CURRENT_DATE) WHERE id = 'o13';
UPDATE sys_office SET address = '示例市人民路1号' WHERE id = 'o11';
UPDATE sys_office SET address = '示例市建设路8号' WHERE id = 'o21';

UPDATE car_info SET use_type = '一般公务用车', frame = 'LSVAB4186E2000001', engine = 'EA888001', mileage = 52000, maintain = 5000,
  register_date = TIMESTAMP '2024-06-02 09:00:00', effective_date = DATEADD('MONTH', 6, LOCALTIMESTAMP), department = '车队' WHERE id = 'v01';
UPDATE car_info SET use_type = '应急公务用车', frame = 'LSGUD84X0FE000002', engine = 'LTD000002', mileage = 38000, maintain = 5000,
  register_date = TIMESTAMP '2024-06-02 09:00:00', effective_date = DATEADD('DAY', -10, LOCALTIMESTAMP), department = '车队' WHERE id = 'v02';
UPDATE car_info SET use_type = '一般公务用车', frame = 'JTGFB518X01000003', engine = '1HZ000003', mileage = 86000, maintain = 10000,
  register_date = TIMESTAMP '2024-08-02 09:00:00', effective_date = DATEADD('YEAR', 1, LOCALTIMESTAMP), department = '车队' WHERE id = 'v03';

INSERT INTO vehicle_type (id, name, sort) VALUES
  ('vt1', '一般公务用车', 1), ('vt2', '应急公务用车', 2), ('vt3', '执法执勤用车', 3);

INSERT INTO car_driver (user_id, license_no, archives, end_date, score) VALUES
  ('u08', '110000198501010008', 'DA0008', DATE '2030-06-30', 3),
  ('u09', '110000199002020009', 'DA0009', DATE '2029-03-31', 12);

INSERT INTO obd_fault (id, car_info_id, grade, code, description, reason, proposal, add_date) VALUES
  ('f1', 'v01', '严重', 'P0300', '检测到随机或多缸失火', '火花塞老化或点火线圈故障', '尽快到维修站检查点火系统', DATEADD('HOUR', -2, LOCALTIMESTAMP)),
  ('f2', 'v01', '轻微', 'P0420', '催化转化器效率低于阈值', '三元催化器老化', '下次保养时检查三元催化器', DATEADD('DAY', -3, LOCALTIMESTAMP)),
  ('f3', 'v02', '致命', 'P0217', '发动机温度过高', '冷却液不足或水泵故障', '立即停车，联系救援', DATEADD('HOUR', -5, LOCALTIMESTAMP)),
  ('f4', 'v02', '一般', 'P0171', '混合气过稀', '进气管路漏气或喷油嘴堵塞', '检查进气管路和喷油嘴', DATEADD('DAY', -10, LOCALTIMESTAMP)),
  ('f5', 'v03', '严重', 'P0301', '第一缸失火', '第一缸火花塞损坏', '更换第一缸火花塞', DATEADD('DAY', -40, LOCALTIMESTAMP)),
  ('f6', 'v03', '轻微', 'P0442', '蒸发排放系统小泄漏', '油箱盖未拧紧', '拧紧油箱盖后观察', DATEADD('DAY', -20, LOCALTIMESTAMP));

INSERT INTO drive_event (id, car_info_id, driver_id, kind, add_date) VALUES
  ('ev1', 'v01', 'u08', '急刹车', DATEADD('DAY', -1, LOCALTIMESTAMP)),
  ('ev2', 'v01', 'u08', '急刹车', DATEADD('DAY', -2, LOCALTIMESTAMP)),
  ('ev3', 'v01', 'u08', '急刹车', DATEADD('DAY', -4, LOCALTIMESTAMP)),
  ('ev4', 'v01', 'u08', '急加速', DATEADD('DAY', -1, LOCALTIMESTAMP)),
  ('ev5', 'v01', 'u08', '急加速', DATEADD('DAY', -3, LOCALTIMESTAMP)),
  ('ev6', 'v01', 'u08', '急转弯', DATEADD('DAY', -2, LOCALTIMESTAMP)),
  ('ev7', 'v02', 'u09', '急刹车', DATEADD('DAY', -5, LOCALTIMESTAMP));

INSERT INTO dispatcher (id, per_no, per_name, org_id, org_name, control_org_id, control_org_name, company_id, company_name, create_date) VALUES
  ('dp1', '13800000005', '钱调度', 'o111', '办公室', 'o111', '办公室', 'o11', '第一机构机关', TIMESTAMP '2025-01-02 09:00:00'),
  ('dp2', '13800000007', '周车调', 'o121', '车队', 'o121', '车队', 'o12', '顺达汽车服务有限公司', TIMESTAMP '2025-01-02 09:00:00');

INSERT INTO dispatch_record (id, apply_code, car_info_id, driver_id, dispatcher_id, per_name, org_name, per_num, trip_date, return_date,
    starting, out_place, cause, remarks, status, dispatch_date, mileage, over_mileage, avg_speed, max_speed, fee, score, create_date) VALUES
  ('dr1', 'PC000001', 'v01', 'u08', 'dp1', '赵用车', '第一机构机关', 2, LOCALTIMESTAMP, DATEADD('HOUR', 4, LOCALTIMESTAMP),
    '第一机构机关', '示例市会展中心', '参加行业会议', '携带会议资料', '行驶中', LOCALTIMESTAMP, 12.5, 1.2, 45, 88, 60, NULL, DATEADD('HOUR', -1, LOCALTIMESTAMP)),
  ('dr2', 'PC000002', 'v02', 'u09', 'dp2', '王领导', '第一机构机关', 3, DATEADD('DAY', -5, LOCALTIMESTAMP), DATEADD('DAY', -5, DATEADD('HOUR', 6, LOCALTIMESTAMP)),
    '第一机构机关', '示例县工业园', '调研检查', NULL, '已完成', DATEADD('DAY', -5, DATEADD('HOUR', -1, LOCALTIMESTAMP)), 36.8, 0, 52, 95, 120, 4, DATEADD('DAY', -6, LOCALTIMESTAMP)),
  ('dr3', 'PC000003', 'v01', 'u08', 'dp1', '赵用车', '第一机构机关', 1, DATEADD('DAY', -12, LOCALTIMESTAMP), DATEADD('DAY', -12, DATEADD('HOUR', 3, LOCALTIMESTAMP)),
    '第一机构机关', '示例市档案馆', '报送材料', NULL, '已完成', DATEADD('DAY', -12, DATEADD('HOUR', -1, LOCALTIMESTAMP)), 20.0, 2.5, 40, 102, 80, 5, DATEADD('DAY', -13, LOCALTIMESTAMP)),
  ('dr4', 'PC000004', NULL, NULL, NULL, '李审批', '第一机构机关', 1, DATEADD('DAY', 1, LOCALTIMESTAMP), DATEADD('DAY', 1, DATEADD('HOUR', 3, LOCALTIMESTAMP)),
    '第一机构机关', '示例市政务中心', '办理业务', NULL, '待派车', NULL, NULL, NULL, NULL, NULL, NULL, NULL, DATEADD('HOUR', -1, LOCALTIMESTAMP)),
  ('dr5', 'PC000005', 'v02', 'u09', 'dp2', '赵用车', '第一机构机关', 2, DATEADD('DAY', -45, LOCALTIMESTAMP), DATEADD('DAY', -45, DATEADD('HOUR', 5, LOCALTIMESTAMP)),
    '第一机构机关', '示例市火车站', '接站', NULL, '已完成', DATEADD('DAY', -45, DATEADD('HOUR', -1, LOCALTIMESTAMP)), 28.4, 0.8, 48, 90, 90, 5, DATEADD('DAY', -46, LOCALTIMESTAMP));
