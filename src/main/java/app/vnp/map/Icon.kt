package app.vnp.map

/**
 * The icon of a POI (PoiData.icon). Nothing reads its members.
 */
class Icon
