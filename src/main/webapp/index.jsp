<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<jsp:useBean id="mainHandler" class="dw.formhandlers.home.MainHandler" scope="request" />
<% mainHandler.handleRequest(request, response); %>
<!DOCTYPE html>
<html>
<head><title>dw</title></head>
<body>
<form method="get" action="index.jsp">
	<label><input type="radio" name="designPatterns" value="1"> Standard Approach</label>
	<label><input type="radio" name="designPatterns" value="2"> Page-By-Page Iterator</label>
	<label><input type="radio" name="designPatterns" value="3"> Value List Handler</label>
	<br>
	<label>Max rows <input type="text" name="maxRows" value="10000"></label>
	<label>Rows per page <input type="text" name="numRows" value="20"></label>
	<input type="hidden" name="pageNum" value="1">
	<input type="hidden" name="goNextPage" value="1">
	<input type="submit" value="Run query">
</form>
<c:if test="${mainHandler.showResults}">
	<p>Query time: ${mainHandler.dbExecTime} ms. Page ${mainHandler.pageNum}.</p>
	<c:if test="${param.designPatterns == '2' || param.designPatterns == '3'}">
		<c:url var="previous" value="index.jsp">
			<c:param name="designPatterns" value="${param.designPatterns}" />
			<c:param name="numRows" value="${param.numRows}" />
			<c:param name="pageNum" value="${mainHandler.pageNum - 1}" />
			<c:param name="goNextPage" value="0" />
		</c:url>
		<c:url var="next" value="index.jsp">
			<c:param name="designPatterns" value="${param.designPatterns}" />
			<c:param name="numRows" value="${param.numRows}" />
			<c:param name="pageNum" value="${mainHandler.pageNum + 1}" />
			<c:param name="goNextPage" value="1" />
		</c:url>
		<p>
			<c:if test="${mainHandler.pageNum > 1}"><a href="${previous}">Previous</a></c:if>
			<a href="${next}">Next</a>
		</p>
	</c:if>
	<table border="1">
		<tr><th>Id</th><th>Name</th><th>Author</th><th>Publisher</th><th>Publication date</th><th>Price</th></tr>
		<c:forEach var="book" items="${mainHandler.books}">
			<tr>
				<td>${book.id}</td>
				<td><c:out value="${book.name}" /></td>
				<td><c:out value="${book.author}" /></td>
				<td><c:out value="${book.publisher}" /></td>
				<td><fmt:formatDate value="${book.pubDate}" pattern="yyyy-MM-dd" /></td>
				<td>${book.price}</td>
			</tr>
		</c:forEach>
	</table>
</c:if>
</body>
</html>
