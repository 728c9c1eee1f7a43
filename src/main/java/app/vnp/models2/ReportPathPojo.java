package app.vnp.models2;

/**
 * Row of the report path replies; no field of it is read.
 */
public class ReportPathPojo {
}
