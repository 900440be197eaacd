-- Creates the database and the user of database.properties; Auth creates the auth_users table
CREATE DATABASE IF NOT EXISTS security;
CREATE USER IF NOT EXISTS 'security'@'localhost' IDENTIFIED BY 'security';
GRANT ALL PRIVILEGES ON security.* TO 'security'@'localhost';
