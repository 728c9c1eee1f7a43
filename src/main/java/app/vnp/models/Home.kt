package app.vnp.models

/**
 * The home section of the web menu (Pojos.WebMenu.home); none of its fields is read.
 */
class Home
