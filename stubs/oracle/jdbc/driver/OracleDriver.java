/*
 * Stand-in for the Oracle JDBC driver class, since no Oracle Database runs
 * here: loading it registers the H2 driver, which the stand-in connection pool
 * in oracle.jdbc.pool hands on to.
 */
package oracle.jdbc.driver;

public class OracleDriver extends org.h2.Driver {
}
