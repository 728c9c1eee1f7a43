package app.vnp.models

/**
 * The reports section of the web menu (Pojos.WebMenu.reports); none of its fields is read.
 */
class ReportsX
