package app.vnp.models2

/**
 * The attributes object of a Traccar user (Response.attributes); none of its keys is read.
 */
class AttributesForTask
