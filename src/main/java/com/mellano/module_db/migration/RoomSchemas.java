/*
 * Maps the schema JSON that Room exports into plain objects: the database holds its tables, and
 * each table holds its name, its create statement and its columns. There are no setters, so
 * whatever parses the JSON fills the fields. getCreateSql is the only getter that computes its
 * value instead of returning a field.
 */
package com.mellano.module_db.migration;

import java.util.List;

/**
 * Room导出的数据库表结构(assets/AppDatabase/版本号.json)
 */
public class RoomSchemas {

    /**
     * Null until the JSON has been parsed into this object.
     */
    private DataBase database;

    public DataBase getDatabase() {
        return database;
    }

    public static class DataBase {

        private List<Table> entities;

        public List<Table> getEntities() {
            return entities;
        }

        public static class Table {

            private String tableName;

            /**
             * Room writes the table name as ${TABLE_NAME} in the exported createSql.
             */
            private String createSql;

            private List<Fields> fields;

            public String getTableName() {
                return tableName;
            }

            /**
             * 建表语句，表名已填入
             */
            public String getCreateSql() {
                // For createSql "CREATE TABLE `${TABLE_NAME}` (...)" and tableName "user" this
                // yields "CREATE TABLE `user` (...)". tableName must be non-null whenever
                // createSql is, because String.replace throws on a null replacement.
                return createSql == null ? null : createSql.replace("${TABLE_NAME}", tableName);
            }

            public List<Fields> getFields() {
                return fields;
            }

            public static class Fields {

                private String columnName;

                /**
                 * The SQLite column affinity as Room wrote it, such as TEXT or INTEGER.
                 */
                private String affinity;

                private boolean notNull;

                public String getColumnName() {
                    return columnName;
                }

                public String getAffinity() {
                    return affinity;
                }

                public boolean isNotNull() {
                    return notNull;
                }
            }
        }
    }
}
