<?xml version="1.0" encoding="UTF-8"?>
<!-- Estilo moderno (mismo contenido que XMLDocumentoReq1.xsl, otra presentación): convierte resultado.xml (DocumentoReq.toXML) en HTML 3.2 para el JTextPane. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="xml" omit-xml-declaration="yes" encoding="UTF-8" indent="no"/>

<xsl:template match="/">
<html><head><style type="text/css">
body { font-family: SansSerif; font-size: 11pt; color: #263238; background-color: #fafafa; margin: 10px }
h1 { font-size: 22pt; color: #ffffff; background-color: #00695c; padding: 6px }
h2 { font-size: 15pt; color: #00695c; margin-top: 16px; border-bottom: 2px solid #00897b }
h3 { font-size: 12pt; color: #ffffff; background-color: #26a69a; padding: 3px; margin-top: 10px; margin-bottom: 3px }
h4 { font-size: 11pt; color: #00695c; margin-top: 6px; margin-bottom: 2px }
td { background-color: #ffffff }
th { background-color: #b2dfdb; color: #004d40; text-align: left }
td.e { background-color: #e0f2f1; color: #004d40 }
td.x { text-align: center; font-weight: bold; color: #c62828 }
td.ex { font-style: italic; color: #6d4c41 }
p.cab { margin-top: 1px; margin-bottom: 1px; color: #546e7a }
</style></head>
<body><xsl:apply-templates select="xml/Documento"/></body></html>
</xsl:template>

<xsl:template match="Documento">
<h1>Documento de requisitos<xsl:if test="DocumentoR/nombre">: <xsl:value-of select="DocumentoR/nombre"/></xsl:if></h1>
<xsl:for-each select="DocumentoR">
<p class="cab"><xsl:value-of select="creado"/></p>
<p class="cab">Fecha: <xsl:value-of select="fecha"/></p>
<p class="cab"><xsl:value-of select="preparado"/></p>
</xsl:for-each>
<xsl:call-template name="grupo"><xsl:with-param name="t">Casos de uso</xsl:with-param><xsl:with-param name="n" select="CasodeUso"/></xsl:call-template>
<xsl:call-template name="grupo"><xsl:with-param name="t">Secciones</xsl:with-param><xsl:with-param name="n" select="Seccion"/></xsl:call-template>
<xsl:call-template name="grupo"><xsl:with-param name="t">Párrafos</xsl:with-param><xsl:with-param name="n" select="Parrafo"/></xsl:call-template>
<xsl:call-template name="grupo"><xsl:with-param name="t">Ficheros gráficos</xsl:with-param><xsl:with-param name="n" select="FicheroGrafico"/></xsl:call-template>
<xsl:call-template name="grupo"><xsl:with-param name="t">Organizaciones</xsl:with-param><xsl:with-param name="n" select="Organizacion"/></xsl:call-template>
<xsl:call-template name="grupo"><xsl:with-param name="t">Participantes</xsl:with-param><xsl:with-param name="n" select="Participante"/></xsl:call-template>
<xsl:call-template name="grupo"><xsl:with-param name="t">Reuniones</xsl:with-param><xsl:with-param name="n" select="Reunion"/></xsl:call-template>
<xsl:call-template name="grupo"><xsl:with-param name="t">Requisitos de restricción</xsl:with-param><xsl:with-param name="n" select="RequisitoRestriccion"/></xsl:call-template>
<xsl:call-template name="grupo"><xsl:with-param name="t">Requisitos de información</xsl:with-param><xsl:with-param name="n" select="RequisitoInformacion"/></xsl:call-template>
<xsl:call-template name="grupo"><xsl:with-param name="t">Requisitos funcionales</xsl:with-param><xsl:with-param name="n" select="RequisitoFuncional"/></xsl:call-template>
<xsl:call-template name="grupo"><xsl:with-param name="t">Requisitos no funcionales</xsl:with-param><xsl:with-param name="n" select="RequisitoNoFuncional"/></xsl:call-template>
<xsl:call-template name="grupo"><xsl:with-param name="t">Actores</xsl:with-param><xsl:with-param name="n" select="Actor"/></xsl:call-template>
<xsl:call-template name="grupo"><xsl:with-param name="t">Objetivos</xsl:with-param><xsl:with-param name="n" select="Objetivo"/></xsl:call-template>
<xsl:call-template name="grupo"><xsl:with-param name="t">Matrices de rastreabilidad</xsl:with-param><xsl:with-param name="n" select="MatrizRastreabilidad"/></xsl:call-template>
</xsl:template>

<!-- Un título por tipo de elemento, sólo si hay alguno. -->
<xsl:template name="grupo">
<xsl:param name="t"/><xsl:param name="n"/>
<xsl:if test="$n"><h2><xsl:value-of select="$t"/></h2><xsl:apply-templates select="$n"/></xsl:if>
</xsl:template>

<!-- Cada elemento: título con identificador y nombre, y una tabla con el resto de sus campos. -->
<xsl:template match="Documento/*">
<h3><xsl:value-of select="identificacion|ident"/> - <xsl:value-of select="nombre|Nombre"/></h3>
<table border="0" cellspacing="1" cellpadding="4" bgcolor="#80cbc4">
<xsl:apply-templates select="*[not(*) and not(self::identificacion or self::ident or self::nombre or self::Nombre)]" mode="f"/>
</table>
<xsl:if test="PasoCU">
<h4>Pasos</h4>
<table border="0" cellspacing="1" cellpadding="4" bgcolor="#80cbc4"><tr><th>Paso</th><th>Acción</th></tr>
<xsl:for-each select="PasoCU">
<tr><td><xsl:value-of select="identP"/></td><td><xsl:value-of select="accionP"/></td></tr>
<xsl:for-each select="ExcepcionCU">
<tr><td class="ex">Excepción <xsl:value-of select="identE"/></td><td class="ex"><xsl:value-of select="accionE"/></td></tr>
</xsl:for-each>
</xsl:for-each>
</table>
</xsl:if>
<xsl:call-template name="sub"><xsl:with-param name="t">Participantes</xsl:with-param><xsl:with-param name="n" select="PartiO"/></xsl:call-template>
<xsl:call-template name="sub"><xsl:with-param name="t">Datos específicos</xsl:with-param><xsl:with-param name="n" select="DatoEsp"/></xsl:call-template>
<xsl:call-template name="sub"><xsl:with-param name="t">Subobjetivos</xsl:with-param><xsl:with-param name="n" select="Subobjetivo"/></xsl:call-template>
<xsl:if test="mColumna"><xsl:call-template name="matriz"/></xsl:if>
</xsl:template>

<!-- Elementos anidados de dos campos (identificador y texto). -->
<xsl:template name="sub">
<xsl:param name="t"/><xsl:param name="n"/>
<xsl:if test="$n">
<h4><xsl:value-of select="$t"/></h4>
<table border="0" cellspacing="1" cellpadding="4" bgcolor="#80cbc4"><tr><th>Identificador</th><th><xsl:choose><xsl:when test="$n/nombreP">Nombre</xsl:when><xsl:otherwise>Descripción</xsl:otherwise></xsl:choose></th></tr>
<xsl:for-each select="$n"><tr><td><xsl:value-of select="*[1]"/></td><td><xsl:value-of select="*[2]"/></td></tr></xsl:for-each>
</table>
</xsl:if>
</xsl:template>

<!-- Matriz: una columna por mColumna; filas sin repetir; X donde la traza de la fila de esa columna tiene tr2. -->
<xsl:template name="matriz">
<xsl:variable name="m" select="."/>
<h4>Matriz</h4>
<table border="0" cellspacing="1" cellpadding="4" bgcolor="#80cbc4">
<tr><th>&#160;</th><xsl:for-each select="mColumna"><th><xsl:value-of select="cm"/></th></xsl:for-each></tr>
<xsl:for-each select="mFila[not(fm = preceding-sibling::mFila/fm)]">
<xsl:variable name="r" select="string(fm)"/>
<tr><td class="e"><xsl:value-of select="$r"/></td>
<xsl:for-each select="$m/mColumna">
<xsl:variable name="c" select="count(preceding-sibling::mColumna) + 1"/>
<td class="x"><xsl:choose>
<xsl:when test="$m/mFila[fm = $r and count(preceding-sibling::mColumna) = $c and contains(aux/traza, 'tr2')]">X</xsl:when>
<xsl:otherwise>&#160;</xsl:otherwise></xsl:choose></td>
</xsl:for-each></tr>
</xsl:for-each>
</table>
</xsl:template>

<!-- Una fila etiqueta / valor por campo simple. -->
<xsl:template match="*" mode="f">
<tr><td class="e" width="190"><xsl:variable name="k" select="name()"/><xsl:choose>
<xsl:when test="$k='unidadFrecuencia'">Unidad de frecuencia</xsl:when>
<xsl:when test="$k='frecuencia'">Frecuencia</xsl:when>
<xsl:when test="$k='eventoActivacion'">Evento de activación</xsl:when>
<xsl:when test="$k='precondicion'">Precondición</xsl:when>
<xsl:when test="$k='postcondicion'">Postcondición</xsl:when>
<xsl:when test="$k='importancia'">Importancia</xsl:when>
<xsl:when test="$k='urgencia'">Urgencia</xsl:when>
<xsl:when test="$k='estabilidad'">Estabilidad</xsl:when>
<xsl:when test="$k='estadodeDesarrollo' or $k='estado'">Estado de desarrollo</xsl:when>
<xsl:when test="$k='seccionNormal'">Sección normal</xsl:when>
<xsl:when test="$k='seccionApendice'">Sección apéndice</xsl:when>
<xsl:when test="$k='orden'">Orden</xsl:when>
<xsl:when test="$k='comentarios' or $k='comentario'">Comentarios</xsl:when>
<xsl:when test="$k='texto'">Texto</xsl:when>
<xsl:when test="$k='tipoparrafo'">Tipo de párrafo</xsl:when>
<xsl:when test="$k='fich'">Fichero</xsl:when>
<xsl:when test="$k='direccion'">Dirección</xsl:when>
<xsl:when test="$k='tlfn'">Teléfono</xsl:when>
<xsl:when test="$k='fax'">Fax</xsl:when>
<xsl:when test="$k='rol'">Rol</xsl:when>
<xsl:when test="$k='organizacion'">Organización</xsl:when>
<xsl:when test="$k='esCliente'">Es cliente</xsl:when>
<xsl:when test="$k='esDesarrollador'">Es desarrollador</xsl:when>
<xsl:when test="$k='esUsuario'">Es usuario</xsl:when>
<xsl:when test="$k='LUGAR'">Lugar</xsl:when>
<xsl:when test="$k='fecha'">Fecha</xsl:when>
<xsl:when test="$k='asistentes'">Asistentes</xsl:when>
<xsl:when test="$k='resultados'">Resultados</xsl:when>
<xsl:when test="$k='descripcion'">Descripción</xsl:when>
<xsl:when test="$k='concepto'">Concepto</xsl:when>
<xsl:when test="$k='valorMax'">Tiempo de vida máximo</xsl:when>
<xsl:when test="$k='unidadTMax'">Unidad (tiempo máximo)</xsl:when>
<xsl:when test="$k='valorMed'">Tiempo de vida medio</xsl:when>
<xsl:when test="$k='unidadTMe'">Unidad (tiempo medio)</xsl:when>
<xsl:when test="$k='numeroMax'">Ocurrencias máximas</xsl:when>
<xsl:when test="$k='numeroMed'">Ocurrencias medias</xsl:when>
<xsl:otherwise><xsl:value-of select="$k"/></xsl:otherwise>
</xsl:choose></td><td><xsl:value-of select="."/>&#160;</td></tr>
</xsl:template>

</xsl:stylesheet>
